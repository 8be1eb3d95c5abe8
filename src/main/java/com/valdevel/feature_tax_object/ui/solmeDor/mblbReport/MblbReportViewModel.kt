package com.valdevel.feature_tax_object.ui.solmeDor.mblbReport

import app.tornetra.report.SelectedAreaDaoProvider
import app.draft.DraftDao
import com.valdevel.data_common.database.model.DraftEntity
import com.valdevel.domain_tax_smartgov.data.DraftReportMineralDomainDao
import org.koin.java.KoinJavaComponent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.tax.sync.TaxAttachmentRepository
import com.valdevel.core.ValdevelApp
import result.ApiResult
import ui.LoadingIndicator
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import app.tornetra.report.LoadPriceTypeCoroutine
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import kotlin.coroutines.CoroutineContext
import coroutines.defaultCoroutineContext
import app.service.SymeVioRepositoryHolder2

/**
 * Work started through launchCoroutine uses the context returned by StringUtils.backgroundContext.
 */
class MblbReportViewModel(
    savedStateHandle: SavedStateHandle,
    val taxServicesUseCase: SymeVioRepositoryHolder2,
    val attachmentRepository: TaxAttachmentRepository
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
    val localGovtDomain: LocalGovtDomainDao by lazy(SelectedAreaDaoProvider.instance)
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

    /** The mineral class picked on the add-calculation screen. */
    val selectedMineralType = MutableLiveData<MineralTypeReferenceDomainDao?>()

    /** Loads the mineral classes of [kabupatenKotaId] into mineralsState. */
    fun loadMineralTypes(kabupatenKotaId: Int) {
        launchCoroutine {
            LoadingIndicator.postLoading(mineralsState)
            when (val result = taxServicesUseCase.fetchMineralTypes(kabupatenKotaId)) {
                is ApiResult.Success -> mineralsState.postValue(Success(result.value))
                is ApiResult.Failure -> mineralsState.postValue(ErrorState(result.error.throwable))
                is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(mineralsState)
            }
        }
    }

    /** Loads the price type of the calculation lines into progressState; see LoadPriceTypeCoroutine. */
    /** The operating hours of the report service, for the action hubs that refetch them. */
    val operationalHours: com.valdevel.feature_common.ui.operational.OperationalHourViewModel by lazy {
        KoinJavaComponent.get(com.valdevel.feature_common.ui.operational.OperationalHourViewModel::class.java)
    }

    /** Loads the operating hours of service [id] into [operationalHours]' hoursLiveData. */
    fun fetchOperationalHour(id: Int) = operationalHours.loadHours(id)

    fun loadPriceType(kabupatenKotaId: Int) {
        launchCoroutine { LoadPriceTypeCoroutine(this, kabupatenKotaId).execute() }
    }

    /** Loads the attachments an MBLB report takes in [kabupatenKotaId] into attachmentsState. */
    fun loadAttachments(kabupatenKotaId: Int) {
        launchCoroutine {
            LoadingIndicator.postLoading(attachmentsState)
            when (val result = taxServicesUseCase.fetchReportAttachmentConfigs(kabupatenKotaId, SymeVioRepositoryHolder2.MBLB_REPORT_PATH)) {
                is ApiResult.Success -> attachmentsState.postValue(Success(result.value))
                is ApiResult.Failure -> attachmentsState.postValue(ErrorState(result.error.throwable))
                is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(attachmentsState)
            }
        }
    }

    /** The drafts kept on the device; the draft list shows this report's as type [DRAFT_TYPE]. */
    private val draftDao: DraftDao by lazy { KoinJavaComponent.get<DraftDao>(DraftDao::class.java) }

    /** The content of the draft the screen was opened for; see [loadDraft]. */
    val resumedDraft = SingleEventLiveData<FragmentConstants>()

    /**
     * Keeps [draft] as draft [draftId] (a new one for 0) of object [identity] in the draft list;
     * draftState then leaves the screen.
     */
    fun saveDraft(draftId: Long, serviceName: String, serviceId: Int, draft: DraftReportMineralDomainDao) {
        launchCoroutine {
            LoadingIndicator.postLoading(draftState)
            try {
                val now = System.currentTimeMillis()
                draftDao.insert(DraftEntity(if (draftId > 0) draftId else now, localGovtDomain.kabupatenKotaId, DRAFT_TYPE,
                    serviceName, serviceId, draft.welreTix?.identitasObjekPajak, ValdevelApp.gson.toJson(draft), now))
                draftState.postValue(Success(true))
            } catch (e: Exception) {
                draftState.postValue(ErrorState(e))
            }
        }
    }

    /** Loads draft [draftId] into [resumedDraft]. */
    fun loadDraft(draftId: Long) {
        launchCoroutine {
            val entity = draftDao.getById(draftId)
            if (entity == null) LoadingIndicator.postEmpty(resumedDraft)
            else resumedDraft.postValue(Success(ValdevelApp.gson.fromJson(entity.data, DraftReportMineralDomainDao::class.java)))
        }
    }

    /** Removes draft [draftId] from the draft list; calculationResult then leaves the screen. */
    fun deleteDraft(draftId: Long) {
        launchCoroutine {
            LoadingIndicator.postLoading(calculationResult)
            draftDao.deleteById(draftId)
            calculationResult.postValue(Success(true))
        }
    }

    companion object {
        /** The draft list's type of an MBLB report draft. */
        const val DRAFT_TYPE = 8
    }

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
