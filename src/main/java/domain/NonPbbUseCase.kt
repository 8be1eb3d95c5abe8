package domain

import app.fragment.actions.FragmentConstants
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

/** The non-PBB detail's reports: whether the user may file one, and the object's monthly reports. */
interface NonPbbUseCase {
    /** Success with the id of the area's ticket category for SPTPD reports, else the restricted error. */
    suspend fun checkAccess(): FragmentConstants

    /** The last months' reports of [welreTix], each month with its filed report or none. */
    suspend fun getReports(welreTix: WelreTixDomainDao): FragmentConstants
}
