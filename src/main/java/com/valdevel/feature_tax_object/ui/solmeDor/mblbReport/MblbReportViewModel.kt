package com.valdevel.feature_tax_object.ui.solmeDor.mblbReport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import mblb.FetchOperationalHourLambda
import app.tornetra.report.SelectedAreaDaoProvider
import payment.PaymentRepository
import coroutines.defaultCoroutineContext
import app.service.SymeVioRepositoryHolder2
import app.service.WelreTixRepository

/**
 * Work started through launchCoroutine uses the context returned by StringUtils.backgroundContext.
 */
class MblbReportViewModel(
    savedStateHandle: SavedStateHandle,
    private val welreTixUseCase: WelreTixRepository,
    private val taxServicesUseCase: SymeVioRepositoryHolder2,
    private val commonUseCase: PaymentRepository
) :
    BaseViewModel() {
    /**
     * Set by bindWelreTix and checked before submitting.
     */
    var selectedWelreTix: WelreTixDomainDao? = null
    /**
     * Supplies the tax rate for the totals. It is separate from selectedWelreTix, and when null
     * the rate is 0.0.
     */
    var currentWelreTix: WelreTixDomainDao? = null
    /**
     * The area is resolved on first access, not at construction.
     */
    val localGovtDomain: LocalGovtDomainDao by lazy(SelectedAreaDaoProvider)
    val calculationResult = SingleEventLiveData<FragmentConstants>()
    val loadState = SingleEventLiveData<FragmentConstants>()
    val errorEvent = SingleEventLiveData<FragmentConstants>()
    val progressState = SingleEventLiveData<FragmentConstants>()
    val attachmentsState = SingleEventLiveData<FragmentConstants>()
    val reportState = SingleEventLiveData<FragmentConstants>()
    val mineralsState = SingleEventLiveData<FragmentConstants>()
    val draftState = SingleEventLiveData<FragmentConstants>()
    /**
     * onFileReady sets a file path on this value and then clears it.
     */
    val selectedAttachment = MutableLiveData<TaxAttachmentDomainDao?>()
    val pendingFilePath = MutableLiveData<String?>()
    val submitState = SingleEventLiveData<FragmentConstants>()

    fun fetchOperationalHour(idLokasiMblb: Int) {
        launchCoroutine(FetchOperationalHourLambda(this, idLokasiMblb, null))
    }

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
