package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport

import app.draft.DraftDao
import com.valdevel.core.ValdevelApp
import com.valdevel.data_common.database.model.DraftEntity
import com.valdevel.domain_tax_smartgov.data.DraftReportSolmeDorDomainDao
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.area.AreaUtils
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import app.service.SymeVioRepositoryHolder2
import app.tax.sync.TaxAttachmentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import repository.TaxAttachmentRepositoryImpl
import solmedor.report.CalculateStimulusLambda
import result.ApiResult
import taxusecase.TaxServicesUseCase
import ui.LoadingIndicator
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext

/**
 * Holds the non-PBB report form state. The attachments, selected file slot and result are read
 * from SavedStateHandle keys, so they survive process recreation.
 */
class SolmeDorReportViewModel(
    savedStateHandle: SavedStateHandle,
    val taxServicesUseCase: TaxServicesUseCase,
    val repository: SymeVioRepositoryHolder2,
    val attachmentRepository: TaxAttachmentRepository,
    val taxAttachmentRepository: TaxAttachmentRepositoryImpl
) : BaseViewModel() {

    var page: Int = 0
    var pageSize: Int = 0
    var draftNumber: String? = null
    var draftName: String? = null
    var welreTixId: Int = 0
    var welreTixName: String? = null
    var status: Int = 0

    val fetchEvent = SingleEventLiveData<Any>()
    val pageEvent = SingleEventLiveData<Any>()
    val pendingList: ArrayList<Any> = arrayListOf()

    val draftEvent = SingleEventLiveData<Any>()
    val saveEvent = SingleEventLiveData<Any>()
    val submitEvent = SingleEventLiveData<Any>()
    val exitEvent = SingleEventLiveData<Any>()

    private val draftLiveData: MutableLiveData<Any> = savedStateHandle.getLiveData("callDraft")
    val callDraft: LiveData<Any> = draftLiveData
    private val selectedFileLiveData: MutableLiveData<Int> = savedStateHandle.getLiveData("selectedFilePosition")
    val selectedFilePositionData: LiveData<Int> = selectedFileLiveData
    private val resultLiveData: MutableLiveData<WelreTixDomainDao> = savedStateHandle.getLiveData("solmeDorResult")
    val solmeDorResultData: LiveData<WelreTixDomainDao> = resultLiveData

    val reportEvent = SingleEventLiveData<Any>()
    private val detailLiveData: MutableLiveData<WelreTixDomainDao> = savedStateHandle.getLiveData("welreTixDetail")
    val welreTixDetailData: LiveData<WelreTixDomainDao> = detailLiveData

    val detailEvent = SingleEventLiveData<Any>()

    private val attachmentsDataLiveData: MutableLiveData<ArrayList<TaxAttachmentDomainDao>> =
        savedStateHandle.getLiveData("attachments")
    val attachmentsData: LiveData<ArrayList<TaxAttachmentDomainDao>> = attachmentsDataLiveData

    // submitReport reads the saved-state attachments, whose first read stores an empty list, which
    // only the main thread may do; the requests themselves are suspending calls.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Names of mandatory attachments (status 1) that have no file yet. The list is empty when
     * attachments were never set, and entries with a null name are left out.
     */
    val attachmentNames: ArrayList<String>
        get() {
            val names: ArrayList<String> = arrayListOf()
            attachmentsData.value?.map {
                if (it.status == 1 && TextUtils.isEmpty(it.filePath)) { it.nama?.let { name -> names.add(name) } }
            }
            return names
        }

    val attachments: ArrayList<TaxAttachmentDomainDao>
        get() {
            // Stores an empty list on first access so callers never see null.
            if (attachmentsData.value == null) { setAttachments(arrayListOf()) }
            return attachmentsData.value!!
        }

    val solmeDorResult: WelreTixDomainDao?
        get() = solmeDorResultData.value

    val welreTixDetail: WelreTixDomainDao?
        get() = welreTixDetailData.value

    /**
     * -1 means no file slot is selected.
     */
    val selectedFilePosition: Int
        get() = selectedFilePositionData.value ?: -1

    /** The user's tax objects that a monthly report can be filed for; see [loadTaxObjects]. */
    val taxObjectsState = SingleEventLiveData<FragmentConstants>()
    val attachmentState = SingleEventLiveData<FragmentConstants>()
    val submitResult = SingleEventLiveData<FragmentConstants>()

    /** The drafts kept on the device; the draft list shows this report's as type [DRAFT_TYPE]. */
    private val draftDao: DraftDao by lazy { KoinJavaComponent.get<DraftDao>(DraftDao::class.java) }

    /** The end of saving or deleting the draft, after which the screen is left. */
    val draftState = SingleEventLiveData<FragmentConstants>()

    /** The outcome of a draft request (ReportRequestCoroutine): the same channel as [draftState]. */
    @JvmField
    val reportResult: SingleEventLiveData<FragmentConstants> = draftState

    /** Runs [request] in this view model's scope. */
    fun launch(request: solmedor.report.ReportRequestCoroutine) = launchCoroutine { request() }

    /** The content of the draft the screen was opened for; see [loadDraft]. */
    val resumedDraft = SingleEventLiveData<FragmentConstants>()

    /** Keeps [draft] as draft [draftId] (a new one for 0) in the draft list of [kabupatenKotaId]. */
    fun saveDraft(draftId: Long, kabupatenKotaId: Int, serviceName: String, serviceId: Int, draft: DraftReportSolmeDorDomainDao) {
        launchCoroutine {
            LoadingIndicator.postLoading(draftState)
            val now = System.currentTimeMillis()
            withContext(Dispatchers.IO) {
                draftDao.insert(DraftEntity(if (draftId > 0) draftId else now, kabupatenKotaId, DRAFT_TYPE, serviceName,
                    serviceId, draft.welreTixDomainDao?.identitasObjekPajak, ValdevelApp.gson.toJson(draft), now))
            }
            draftState.postValue(Success(true))
        }
    }

    /** Loads draft [draftId] into [resumedDraft]. */
    fun loadDraft(draftId: Long) {
        launchCoroutine {
            val entity = withContext(Dispatchers.IO) { draftDao.getById(draftId) }
            if (entity == null) LoadingIndicator.postEmpty(resumedDraft)
            else resumedDraft.postValue(Success(ValdevelApp.gson.fromJson(entity.data, DraftReportSolmeDorDomainDao::class.java)))
        }
    }

    /** Removes draft [draftId] from the draft list. */
    fun deleteDraft(draftId: Long) {
        launchCoroutine {
            LoadingIndicator.postLoading(draftState)
            withContext(Dispatchers.IO) { draftDao.deleteById(draftId) }
            draftState.postValue(Success(true))
        }
    }

    companion object {
        /** The draft list's type of a monthly report (SPTPD) draft. */
        const val DRAFT_TYPE = 1
    }

    /** The server's PBJT stimulus of the report; see [calculateStimulus]. */
    val stimulusState = SingleEventLiveData<FragmentConstants>()

    /**
     * Asks the server for the stimulus of object [nop] in the reported month (the previous
     * calendar month) from the turnover [omzet] and the service income [pendapatanService].
     */
    fun calculateStimulus(kabupatenKotaId: Int, nop: String, omzet: BigDecimal, pendapatanService: BigDecimal) {
        // A newer estimate replaces the one still being asked for, so an older answer cannot
        // arrive last and stand for it.
        stimulusJob?.cancel()
        stimulusJob = viewModelScope.launch(coroutineContext) { CalculateStimulusLambda(this@SolmeDorReportViewModel, kabupatenKotaId, nop, omzet, pendapatanService)() }
    }

    private var stimulusJob: Job? = null

    /** Loads the user's verified non-PBB tax objects of [kabupatenKotaId] into taxObjectsState. */
    fun loadTaxObjects(kabupatenKotaId: Int) {
        launchCoroutine {
            LoadingIndicator.postLoading(taxObjectsState)
            when (val result = repository.fetchList(kabupatenKotaId)) {
                is ApiResult.Success -> taxObjectsState.postValue(Success(result.value.filter {
                    it.verificationStatus == 1 && it.kodeJenisPajak != "06" && it.kodeJenisPajak != "07" && it.kodeJenisPajak != "10"
                }))
                is ApiResult.Failure -> taxObjectsState.postValue(ErrorState(result.error.throwable))
                is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(taxObjectsState)
            }
        }
    }

    /** Loads the attachments a monthly report takes in [kabupatenKotaId] into attachmentState. */
    fun loadAttachments(kabupatenKotaId: Int) {
        launchCoroutine {
            LoadingIndicator.postLoading(attachmentState)
            when (val result = repository.fetchReportAttachmentConfigs(kabupatenKotaId, SymeVioRepositoryHolder2.SOLMEDOR_REPORT_PATH)) {
                is ApiResult.Success -> {
                    setAttachmentsAsync(ArrayList(result.value))
                    attachmentState.postValue(Success(result.value))
                }
                is ApiResult.Failure -> attachmentState.postValue(ErrorState(result.error.throwable))
                is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(attachmentState)
            }
        }
    }

    private fun setAttachmentsAsync(dataList: ArrayList<TaxAttachmentDomainDao>) {
        val list = if (AreaUtils.isRegionBeta()) ArrayList(dataList.filter { it.status == 1 }) else dataList
        attachmentsDataLiveData.postValue(list)
    }

    /**
     * Files the report of [welreTix] for [tahun] and [periode] (month): its files are uploaded
     * first, then the report with omzet and service income goes to the server; the outcome
     * arrives on submitResult.
     */
    fun submitReport(
        kabupatenKotaId: Int,
        welreTix: WelreTixDomainDao,
        tahun: Int,
        periode: Int,
        omzet: BigDecimal,
        pendapatanService: BigDecimal,
        tiketKategoriId: Int
    ) {
        launchCoroutine {
            LoadingIndicator.postLoading(submitResult)
            val files = attachments.filter { !it.filePath.isNullOrEmpty() && it.serverFileName.isNullOrEmpty() }
            for (attachment in files) {
                val upload = attachmentRepository.uploadTemporaryFile(attachment.filePath.orEmpty())
                if (upload !is ApiResult.Success) {
                    submitResult.postValue(ErrorState((upload as? ApiResult.Failure)?.error?.throwable))
                    return@launchCoroutine
                }
                attachment.serverFileName = upload.value
            }
            when (val result = repository.saveSolmeDorReport(
                kabupatenKotaId, welreTix.id, welreTix.identitasObjekPajak.orEmpty(), tahun, periode,
                omzet, pendapatanService, tiketKategoriId, attachments
            )) {
                is ApiResult.Success -> submitResult.postValue(Success(result.value))
                is ApiResult.Failure -> submitResult.postValue(ErrorState(result.error.throwable))
                is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(submitResult)
            }
        }
    }

    /**
     * In the beta region only status-1 entries are kept, copied into a new list. Elsewhere the
     * caller's list is stored as is, so later changes to it show through here.
     */
    fun setAttachments(dataList: ArrayList<TaxAttachmentDomainDao>) {
        if (AreaUtils.isRegionBeta()) {
            val data = dataList.filter { it.status == 1 }
            attachmentsDataLiveData.value = ArrayList(data)
        } else {
            attachmentsDataLiveData.value = dataList
        }
    }

    fun setSolmeDorResult(welreTixDao: WelreTixDomainDao?) {
        resultLiveData.value = welreTixDao
    }

    fun setSelectedFilePosition(position: Int) {
        selectedFileLiveData.value = position
    }

    /**
     * Writes the path into the selected slot and clears the selection. Returns false, changing
     * nothing, when no slot is selected.
     */
    fun updateFilePath(filePath: String?): Boolean {
        val position = selectedFilePosition
        if (position != -1 && position < attachments.size) {
            attachments[position].filePath = filePath
            setSelectedFilePosition(-1)
            return true
        }
        return false
    }

    // The names the decompiled report steps of solmedor.report use for this screen's state and
    // helpers (their calls are in solmedor/report/SolmeDorReportCalls.kt).
    var objectId: String? = null
    var taxType: Int = 0
    val resultState get() = submitResult
    val sendReportState get() = submitResult
    val submitLive get() = submitResult
    /** The object the report is for (the steps read its value). */
    val welreTixUseCase: LiveData<WelreTixDomainDao> get() = solmeDorResultData
    val selectedWelreTix: MutableLiveData<WelreTixDomainDao> get() = detailLiveData
    val welreTixState = SingleEventLiveData<FragmentConstants>()
    val draftLive: LiveData<Any> get() = callDraft
    val loadingLive = MutableLiveData<Boolean>()
    val resultLive get() = resumedDraft
    val attachmentsState get() = attachmentState
    val selectedAttachment: MutableLiveData<Int> get() = selectedFileLiveData
    val draftPurgeState = SingleEventLiveData<FragmentConstants>()
    val draftRepository by lazy { app.draft2.DraftRepository() }
    val taxUtilsUseCase: app.profile.CalviTroRepository by lazy { KoinJavaComponent.get<app.profile.CalviTroRepository>(app.profile.CalviTroRepository::class.java) }
    val commonUseCase: payment.PaymentRepository by lazy { KoinJavaComponent.get<payment.PaymentRepository>(payment.PaymentRepository::class.java) }
    val welreTixRepository get() = repository
    /** The reportable objects the object step keeps (its list ends with a placeholder entry). */
    val taxObjects = ArrayList<WelreTixDomainDao>()
}
