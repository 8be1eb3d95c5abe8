package usecase

import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import result.ApiResult
import app.fragment.actions.FragmentConstants

/**
 * The tax object use case of the non-PBB search and detail screens (their welreTixUseCase).
 * Its implementation is app.tax.usecase.WelreTixUseCaseImpl.
 */
interface TaxObjectUseCase {
    /** The non-PBB objects of local government [kabupatenKotaId] whose name or NOPD holds [keyword]. */
    suspend fun requestByName(kabupatenKotaId: Int, keyword: String): ApiResult<List<WelreTixDomainDao>>

    /** Whether the object [identitasObjekPajak] is free, pending, or verified for the signed-in user. */
    suspend fun checkVerifSolmeDor(identitasObjekPajak: String): ApiResult<CheckVerifSolmeDorDomainDao>

    /** The signed-in user's object [identitasObjekPajak] in the selected area (the non-PBB detail). */
    suspend fun getWelreTix(identitasObjekPajak: String?): FragmentConstants

    /** The user's reporting registration on object [id] with its admins (pengelolas). */
    suspend fun getAdmins(id: Int): FragmentConstants

    /** Makes the user with [email] an admin of object [identitasObjekPajak]. */
    suspend fun addAdmin(identitasObjekPajak: String?, email: String): FragmentConstants

    /** Removes admin [id]. */
    suspend fun removeAdmin(id: Int): FragmentConstants
}
