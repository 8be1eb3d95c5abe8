/*
 * Holds the detail screen's data and result streams. Reports and admins live in plain lists that
 * the fragment's adapters wrap, and every load posts a result state for the fragment to observe.
 * The coroutine context is the IO dispatcher. loadDetail stores the object, fills the reports and
 * then reloads the admins; reloadAdmins does nothing until welreTixData is set.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.detail

import androidx.lifecycle.MutableLiveData
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao
import com.valdevel.domain_tax_smartgov.data.PengelolaUserPelaporanSolmeDorDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import app.fragment.actions.FragmentConstants as ResultState
import common.SingleLiveEvent
import common.SuccessState
import com.valdevel.domain_tax_smartgov.data.UserPelaporanSolmeDorDomainDao
import domain.NonPbbUseCase
import kotlinx.coroutines.Dispatchers
import repository.TaxServicesRepository
import usecase.TaxObjectUseCase
import usecase.TaxPaymentUseCase
import kotlin.coroutines.CoroutineContext
import java.util.ArrayList

class SolmeDorViewModel(
    val useCase: NonPbbUseCase,
    val taxServicesRepository: TaxServicesRepository,
    val paymentUseCase: TaxPaymentUseCase,
    val welreTixUseCase: TaxObjectUseCase
) : BaseViewModel() {

    /**
     * Set by loadDetail; reloadAdmins returns early while it is null.
     */
    var welreTixData: WelreTixDomainDao? = null

    val welreTixResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    /**
     * Cleared and refilled only on a successful load, so a failed load keeps the previous entries.
     */
    val reports: ArrayList<SolmeDorReportDomainDao> = ArrayList()

    val reportState: MutableLiveData<ResultState> = MutableLiveData()

    val accessResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    val billResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    val admins: ArrayList<PengelolaUserPelaporanSolmeDorDomainDao> = ArrayList()

    val adminState: MutableLiveData<ResultState> = MutableLiveData()

    val addAdminResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    val adminResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    fun dispatcher(): CoroutineContext = Dispatchers.IO

    override val coroutineContext: CoroutineContext get() = dispatcher()

    /** The detail of [welreTix]: its monthly reports, then its admins. */
    fun loadDetail(welreTix: WelreTixDomainDao) {
        welreTixData = welreTix
        execute {
            // The result is posted whatever its state; only a success replaces the list.
            val result = useCase.getReports(welreTix)
            if (result is SuccessState) {
                reports.clear()
                @Suppress("UNCHECKED_CAST")
                reports.addAll(result.value as List<SolmeDorReportDomainDao>)
            }
            reportState.postValue(result)
            // Admins are loaded after the reports, so adminState is posted after reportState.
            reloadAdmins()
        }
    }

    /** The admins of the object shown (none before it is loaded). */
    suspend fun reloadAdmins() {
        val welreTix = welreTixData ?: return
        val result = welreTixUseCase.getAdmins(welreTix.id)
        if (result is SuccessState) {
            admins.clear()
            // The success value is read as a UserPelaporanSolmeDorDomainDao, and its pengelolas
            // list replaces the admins.
            admins.addAll((result.value as UserPelaporanSolmeDorDomainDao).pengelolas)
        }
        adminState.postValue(result)
    }

    val removeAdminResult: SingleLiveEvent<ResultState> = SingleLiveEvent()

    /** The status check of a reporting user (app.solmedor.listeners.checkV). */
    val isSaving: MutableLiveData<ResultState> = MutableLiveData()
}
