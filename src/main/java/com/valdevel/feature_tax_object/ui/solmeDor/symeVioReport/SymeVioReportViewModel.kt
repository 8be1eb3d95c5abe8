package com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport

import app.draft.DraftDao
import com.valdevel.data_common.database.model.DraftEntity
import com.valdevel.domain_tax_smartgov.data.DraftSymeVioReportDomainDao
import org.koin.java.KoinJavaComponent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import app.service.SymeVioRepositoryHolder2
import app.tax.sync.TaxAttachmentRepository
import coroutines.defaultCoroutineContext
import result.ApiResult
import ui.LoadingIndicator
import symevio.report.ui.SymeVioWelreTixLoader

import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioPengenaanCalculationDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationBodyDomainDao
import com.valdevel.domain_tax_smartgov.data.SymeVioWelreTixDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterSurveyDataDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterUtilizationDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao

import java.util.Calendar

import kotlin.coroutines.CoroutineContext

/**
 * The groundwater report: the chosen tax object and its air tanah record, its water meters, the
 * attachments, the server's tax calculation and the submission.
 */
class SymeVioReportViewModel (
    savedStateHandle: SavedStateHandle,
    val repository: SymeVioRepositoryHolder2,
    val attachmentRepository: TaxAttachmentRepository
) : BaseViewModel() {

    /**
     * The local government chosen by the user (SELECTED_AREA); an empty one when none is stored
     * or it does not parse.
     */
    val localGovtDomain: LocalGovtDomainDao
        get() {
            val json = PreferenceStore.getString("SELECTED_AREA")
            if (TextUtils.isEmpty(json)) return LocalGovtDomainDao()
            return try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, json) ?: LocalGovtDomainDao()
            } catch (e: Exception) {
                e.printStackTrace()
                LocalGovtDomainDao()
            }
        }

    /** The tax object being reported and its air tanah record. */
    val welreTixDao = MutableLiveData<WelreTixDomainDao?>()
    val welreTixDaoSymeVio = MutableLiveData<SymeVioWelreTixDomainDao?>()
    var selectedWelreTix: WelreTixDomainDao? = null

    /** The attachment row whose file is being picked. */
    val attachmentSelection = MutableLiveData<TaxAttachmentDomainDao?>()

    val screenTitleState = SingleEventLiveData<String>()
    val attachmentState = SingleEventLiveData<FragmentConstants>()
    val submitState = SingleEventLiveData<FragmentConstants>()
    val listState = SingleEventLiveData<FragmentConstants>()
    val errorEvent = SingleEventLiveData<Throwable>()
    val successEvent = SingleEventLiveData<SymeVioPengenaanCalculationDomainDao>()
    val deleteState = SingleEventLiveData<FragmentConstants>()
    val detailState = SingleEventLiveData<FragmentConstants>()

    /** The server's usage calculation of the meter being edited; see [calculateUtilization]. */
    val utilizationState = SingleEventLiveData<FragmentConstants>()

    /** The meter calculation under the name the water-meter save check reads it by. */
    @JvmField
    val saveState: SingleEventLiveData<FragmentConstants> = utilizationState

    /** Asks the server for the water used by the meter described by [body]. */
    fun calculateUtilization(kabupatenKotaId: Int, body: SymeVioUtilizationCalculationBodyDomainDao) {
        launchCoroutine {
            LoadingIndicator.postLoading(utilizationState)
            when (val result = repository.calculateUtilization(kabupatenKotaId, body)) {
                is ApiResult.Success -> utilizationState.postValue(Success(result.value))
                is ApiResult.Failure -> utilizationState.postValue(ErrorState(result.error.throwable))
                is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(utilizationState)
            }
        }
    }

    /** The user's verified air tanah objects to pick from; see [loadTaxObjects]. */
    val calculationResult = SingleEventLiveData<FragmentConstants>()

    /** Loads the user's verified air tanah objects into [calculationResult]. */
    fun loadTaxObjects() {
        launchCoroutine { SymeVioWelreTixLoader(this).load() }
    }

    /** The progress of a submission; the same channel as [submitState]. */
    val progressState: SingleEventLiveData<FragmentConstants>
        get() = submitState

    /** Loads the attachments an air tanah report takes in [kabupatenKotaId]. */
    fun loadAttachments(kabupatenKotaId: Int) {
        launchCoroutine {
            LoadingIndicator.postLoading(attachmentState)
            when (val result = repository.fetchAttachmentConfigs(kabupatenKotaId)) {
                is ApiResult.Success -> attachmentState.postValue(Success(result.value))
                is ApiResult.Failure -> attachmentState.postValue(ErrorState(result.error.throwable))
                is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(attachmentState)
            }
        }
    }

    /**
     * Loads the tax object [identitasObjekPajak], then its air tanah record and its water meters.
     */
    fun getWelreTixByWelreTixId(kabupatenKotaId: Int, identitasObjekPajak: String) {
        launchCoroutine {
            LoadingIndicator.postLoading(detailState)
            val welreTix = when (val result = repository.fetchWelreTix(kabupatenKotaId, identitasObjekPajak)) {
                is ApiResult.Success -> result.value.firstOrNull()
                is ApiResult.Failure -> {
                    detailState.postValue(ErrorState(result.error.throwable))
                    return@launchCoroutine
                }
                is ApiResult.ApiLoading -> null
            }
            if (welreTix == null) {
                LoadingIndicator.postEmpty(detailState)
                return@launchCoroutine
            }
            welreTixDao.postValue(welreTix)
            detailState.postValue(Success(welreTix))
            val symeVio = repository.fetchSymeVioWelreTix(kabupatenKotaId, welreTix.id)
            if (symeVio !is ApiResult.Success) {
                listState.postValue(ErrorState((symeVio as? ApiResult.Failure)?.error?.throwable))
                return@launchCoroutine
            }
            welreTixDaoSymeVio.postValue(symeVio.value)
            when (val meters = repository.fetchWaterMeters(kabupatenKotaId, symeVio.value.idDatOpSymeVio ?: 0)) {
                is ApiResult.Success -> listState.postValue(Success(meters.value))
                is ApiResult.Failure -> listState.postValue(ErrorState(meters.error.throwable))
                is ApiResult.ApiLoading -> LoadingIndicator.postEmpty(listState)
            }
        }
    }

    /**
     * Asks the server for the tax base and tax due of the [items] used; the answer arrives on
     * [successEvent], a failure on [errorEvent].
     */
    fun doSubmitPengenaan(items: List<WaterMeterAdapterItem>, kabupatenKotaId: Int, welreTixId: Int, idDatOpSymeVio: Int) {
        launchCoroutine {
            val utilizations = items.map {
                WaterMeterUtilizationDomainDao(it.idMeteran, if (it.checked) it.pemanfaatanPakaiAir?.toInt() ?: 0 else 0)
            }
            when (val result = repository.calculateSymeVioPengenaan(kabupatenKotaId, welreTixId, idDatOpSymeVio, utilizations)) {
                is ApiResult.Success -> successEvent.postValue(result.value)
                is ApiResult.Failure -> errorEvent.postValue(result.error.throwable)
                is ApiResult.ApiLoading -> Unit
            }
        }
    }

    /** The drafts kept on the device; the draft list shows this report's as type [DRAFT_TYPE]. */
    private val draftDao: DraftDao by lazy { KoinJavaComponent.get<DraftDao>(DraftDao::class.java) }

    /** The content of the draft the screen was opened for; see [loadDraft]. */
    val resumedDraft = SingleEventLiveData<FragmentConstants>()

    /** Keeps [draft] as draft [draftId] (a new one for 0) in the draft list; deleteState then leaves the screen. */
    fun saveDraft(draftId: Long, serviceName: String, serviceId: Int, draft: DraftSymeVioReportDomainDao) {
        launchCoroutine {
            LoadingIndicator.postLoading(deleteState)
            val now = System.currentTimeMillis()
            draftDao.insert(DraftEntity(if (draftId > 0) draftId else now, localGovtDomain.kabupatenKotaId, DRAFT_TYPE,
                serviceName, serviceId, draft.welreTix?.identitasObjekPajak, ValdevelApp.gson.toJson(draft), now))
            deleteState.postValue(Success(true))
        }
    }

    /** Loads draft [draftId] into [resumedDraft]. */
    fun loadDraft(draftId: Long) {
        launchCoroutine {
            val entity = draftDao.getById(draftId)
            if (entity == null) LoadingIndicator.postEmpty(resumedDraft)
            else resumedDraft.postValue(Success(ValdevelApp.gson.fromJson(entity.data, DraftSymeVioReportDomainDao::class.java)))
        }
    }

    /** Removes draft [draftId] from the draft list; deleteState then leaves the screen. */
    fun deleteDraft(draftId: Long) {
        launchCoroutine {
            LoadingIndicator.postLoading(deleteState)
            draftDao.deleteById(draftId)
            deleteState.postValue(Success(true))
        }
    }

    /** Uploads each attachment's file; the stored names, null where an upload failed. */
    suspend fun uploadAttachments(attachments: List<TaxAttachmentDomainDao>): List<String?> =
        attachments.map { attachment ->
            when (val result = attachmentRepository.uploadTemporaryFile(attachment.filePath.orEmpty())) {
                is ApiResult.Success -> result.value?.also { attachment.serverFileName = it }
                else -> null
            }
        }

    fun buildWaterMeterDao(item: WaterMeterAdapterItem): WaterMeterSurveyDataDomainDao =
        buildWaterMeterDao(this, item)

    companion object {
        /** The draft list's type of a groundwater report draft. */
        const val DRAFT_TYPE = 7

        // Builds the survey record for one meter. It is WithMeteran when the item has a meter and
        // WithoutMeteran otherwise. Both copy the item's checked state into included.
        fun buildWaterMeterDao(
            tad: SymeVioReportViewModel,
            item: WaterMeterAdapterItem
        ): WaterMeterSurveyDataDomainDao {
            val dao = if (item.terdapatMeteran) {
                // The reading time is stamped with the current clock when the record is built. It
                // is not taken from the item.
                WaterMeterSurveyDataDomainDao.WithMeteran(
                    item.idMeteran,
                    item.kodeMeteran,
                    item.meteranBulanLalu,
                    item.meteranBulanIni,
                    item.tambahanPenggunaanAir,
                    Calendar.getInstance().timeInMillis,
                    item.pemanfaatanPakaiAir
                ).apply {
                    included = item.checked
                }
            } else {
                WaterMeterSurveyDataDomainDao.WithoutMeteran(
                    item.idMeteran,
                    item.kodeMeteran,
                    item.meteranBulanLalu,
                    item.waktuPenggunaan,
                    item.kapasitasPemakaian,
                    item.satuanVolume,
                    item.satuanWaktu,
                    item.periodePakaiLalu,
                    item.periodePakaiSekarang,
                    item.pemanfaatanPakaiAir
                ).apply {
                    included = item.checked
                }
            }
            return dao
        }
    }

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()
}
