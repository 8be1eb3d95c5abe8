/*
 * Keeps the state of a tax service request form and sends the request. It holds the spinner lists
 * and LiveData states for the screen, saved-state entries for the chosen options and the
 * attachment list, and one request object that is filled and then submitted. The load methods
 * launch the loaders of app.welnevan with the view model itself, and those loaders work through
 * its states and lists. populateRequest turns 1-based spinner positions into list indexes, so the
 * lists must be loaded before it runs. getAttachments, updateAttachmentFilePath, uploadAttachments
 * and populateRequest all share the saved attachment list.
 */
package com.valdevel.feature_tax_object.ui.pbb.welneVan

import app.welnevan.UploadAllAttachmentsCoroutine
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.welnevan.AttachmentMergeLoader
import app.welnevan.DecisionTypeLoader
import app.welnevan.KecamatanLoader
import app.welnevan.KelurahanLoader
import app.welnevan.ServiceTypeLoader
import talberel.TaxUrls
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import app.profile.CalviTroRepository
import com.valdevel.domain_utils.data.KecamatanDomainDao
import com.valdevel.domain_utils.data.KelurahanDomainDao
import result.ApiResult
import app.resources5.StringResources
import app.service.SymeVioListRepository
import taxusecase.TaxServicesUseCase
import app.session.ApiClientHolder
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.JenisKeputusanDomainDao
import com.valdevel.domain_tax_smartgov.data.JenisPelayananDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDetailDomainDao
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import payment.PaymentRepository

/**
 * The saved state handle keeps the chosen options, the picked-file position, the draft key and the
 * attachment list, so they outlive process recreation. userUseCase backs loadUser, and
 * taxServicesUseCase supplies the repository that uploads the attachments.
 */
class WelneVanViewModel(
    savedStateHandle: SavedStateHandle,
    val userUseCase: ApiClientHolder,
    val taxServicesUseCase: TaxServicesUseCase,
    val taxUtilsUseCase: CalviTroRepository,
    private val commonUseCase: PaymentRepository
) : BaseViewModel() {

    /**
     * This is the single request object that populateRequest writes into on every call. It is
     * overwritten field by field, not rebuilt, so a field populateRequest does not set keeps
     * whatever an earlier step left in it.
     */
    private val dao = PbbRequestServiceDomainDao()

    val spinnerKecamatan = MutableLiveData<Any?>()

    private val spinnerJenisPelayananResult = SingleEventLiveData<ArrayList<JenisPelayananDomainDao>>()
    /**
     * populateRequest and loadTargets read entry position - 1 for a spinner position. Spinner 1
     * maps to index 0, and spinner 0 means nothing is chosen.
     */
    val spinnerJenisPelayananData = arrayListOf<JenisPelayananDomainDao>()

    private val spinnerJenisKeputusanResult = SingleEventLiveData<ArrayList<JenisKeputusanDomainDao>>()
    val spinnerJenisKeputusanData = arrayListOf<JenisKeputusanDomainDao>()

    private val spinnerKelurahanResult = SingleEventLiveData<ArrayList<Any>>()
    val spinnerKelurahanData = arrayListOf<Any>()

    val spinnerKecamatanData = arrayListOf<Any>()
    val spinnerKecamatanResult = SingleEventLiveData<ArrayList<Any>>()

    /**
     * It goes to IdleState when submitService starts, and submitRequest then posts Success(true)
     * or an ErrorState. submitState is the same object.
     */
    val submitTicketResult = SingleEventLiveData<Any?>()

    companion object {

        // It is static, so the request steps can fill the request of the view model they pass as
        // that. Both ids are spinner positions. With hopServiceId 3 the service comes from
        // spinnerJenisPelayananData[2]. With 0 the index is -1, so no service is read and the
        // existing detail is kept. An index past the end of a loaded list throws.
        @JvmStatic
        fun populateRequest(
            that: WelneVanViewModel,
            selectedCityId: Int,
            selectedTicketCategoryId: Int,
            PbbField: String?,
            inputNPWPField: String?,
            inputEmailField: String?,
            hopServiceId: Int,
            selectedTaxGuidanceRegulationId: Int,
            inputNameField: String?,

            inputAddressField: String?,
            inputKabKecField: String?,
            inputRtRwField: String?,
            inputKelPosField: String?,
            inputPhoneField: String?,
            inputDetailField: String?
        ) {

            val position = hopServiceId - 1
            val position1 = selectedTaxGuidanceRegulationId - 1

            val fixedDao = that.dao

            var regulationDetailDao = fixedDao.detail
            if (regulationDetailDao == null)
                regulationDetailDao = PbbRequestServiceDetailDomainDao()

            val jenisKeputusanName: String?
            val jenisKeputusanCode: String?
            if (position1 > -1) {
                val regulation = that.spinnerJenisKeputusanData[position1]
                jenisKeputusanName = regulation.namaJenisKeputusan
                jenisKeputusanCode = regulation.kodeJenisKeputusan
            } else {
                jenisKeputusanName = null
                jenisKeputusanCode = null
            }

            // A chosen service always gets a fresh detail. Segment codes and the tax year from an
            // earlier call are dropped, and any segment the new number does not cover stays unset.
            if (position > -1) {
                val service = that.spinnerJenisPelayananData[position]
                val code = service.kodeJenisPelayanan
                val name = service.namaJenisPelayanan

                // Tax year is taken from the previous month
                val date = Calendar.getInstance()
                // In January this rolls back to December of the year before, so a request made in
                // January of year Y gets tahunPajak Y - 1. In every other month it gets the
                // current year.
                date.add(Calendar.MONTH, -1)

                val detailDomainDao = PbbRequestServiceDetailDomainDao()
                detailDomainDao.kodeJenisPelayanan = code
                detailDomainDao.namaJenisPelayanan = name

                regulationDetailDao = detailDomainDao

                // Split the tax object number into its code segments
                if (!TextUtils.isEmpty(PbbField)) {
                    if (PbbField != null) {
                        if (PbbField.length >= 2)
                            detailDomainDao.kodeProvinsi = PbbField.substring(0, 2)
                        if (PbbField.length >= 4)
                            detailDomainDao.kodeKabupatenKota = PbbField.substring(2, 4)
                        if (PbbField.length >= 7)
                            detailDomainDao.kodeKecamatan = PbbField.substring(4, 7)
                        if (PbbField.length >= 10)
                            detailDomainDao.kodeKelurahan = PbbField.substring(7, 10)
                        if (PbbField.length >= 13)
                            detailDomainDao.kodeBlok = PbbField.substring(10, 13)
                        if (PbbField.length >= 17)
                            detailDomainDao.nomorUrut = PbbField.substring(13, 17)
                        if (PbbField.length >= 18)
                            detailDomainDao.kodeJenisOp = PbbField.substring(17, 18)
                    }
                }
                detailDomainDao.tahunPajak = date.get(Calendar.YEAR)
            }

            // These are written even when null, so deselecting the decision type clears the code
            // and name that an earlier call stored.
            fixedDao.kodeJenisKeputusan = jenisKeputusanCode
            fixedDao.namaJenisKeputusan = jenisKeputusanName

            fixedDao.kabupatenKotaId = selectedCityId
            fixedDao.namaPemohon = inputNameField
            fixedDao.alamatPemohon = inputAddressField
            fixedDao.kelurahanPemohon = inputKelPosField
            fixedDao.kecamatanPemohon = inputRtRwField
            fixedDao.kotaPemohon = inputKabKecField
            fixedDao.npwpPemohon = inputNPWPField
            fixedDao.teleponPemohon = inputPhoneField
            fixedDao.emailPemohon = inputEmailField
            fixedDao.kodeStatusPemohon = "1"
            fixedDao.namaStatusPemohon = "Wajib Pajak"
            fixedDao.catatan = inputDetailField
            fixedDao.tiketKategoriId = selectedTicketCategoryId
            // This is a new list holding the same attachment objects. A later filePath change on
            // an attachment shows through the request, but attachments added to or removed from
            // the saved list afterwards do not.
            fixedDao.documentDomainDaos = ArrayList<Any>(that.getAttachments())
            fixedDao.detail = regulationDetailDao
        }

        // It turns the upload outcome into one result on submitTicketResult. postValue is used so
        // the result can be posted from any thread.
        @JvmStatic
        suspend fun submitRequest(
            that: WelneVanViewModel,
            request: PbbRequestServiceDomainDao
        ) {


            // A mutable box lets the upload step clear the flag from inside its coroutines. The
            // flag starts true, so the result stays a success unless the upload step clears it.
            val isValidRequest = Ref.BooleanRef()
            isValidRequest.element = true

            // If a coroutine inside coroutineScope throws, the others are cancelled and the
            // exception leaves this method, so neither Success nor ErrorState is posted.
            kotlinx.coroutines.coroutineScope { UploadAllAttachmentsCoroutine(this, that, request, isValidRequest)() }

            PreferenceStore.remove("tickets/search")

            val result = that.submitTicketResult
            // The flag is read after every upload has finished.
            if (isValidRequest.element) {
                val success = true
                result.postValue(Success(success))
            } else {
                // This branch runs when the upload step cleared the flag. The message is read
                // through ValdevelApp.appContext, which must be set, or the !! throws.
                val message = ValdevelApp.appContext!!.getString(StringResources.data_was_send_but_file_failed)
                result.postValue(ErrorState(Throwable(message)))
            }
        }
    }

    // The loaders of app.welnevan write their states with setValue, so they run on the main
    // thread; their requests suspend without blocking it.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    val spinnerJenisPohonResult = SingleEventLiveData<ArrayList<Any>>()
    val spinnerBanyakResult = SingleEventLiveData<ArrayList<Any>>()

    val spinnerJenisPohonResultParsed = SingleEventLiveData<Any?>()
    private val spinnerBanyakResultParsed = SingleEventLiveData<Any?>()

    /**
     * This is the position in the attachment list of the file being picked. A value of -1, or no
     * value, means no pick is pending. selectedFile is the same LiveData.
     */
    val selectedFilePosition = savedStateHandle.getLiveData<Int>("selectedFilePosition")
    val selectedFile = selectedFilePosition
    var draftStatus: Int = 0
    var draftNote: String? = null
    var draftFileName: String? = null
    var draftFileType: String? = null
    var draftFileIndex: Int = 0
    // The request's draft fields the region step (app.welnevan.LoadKabupatenCoroutine) fills.
    var draftNpwpd: String? = null
    var draftFilePath: String? = null
    var draftKabupatenKotaId: Int = 0
    var draftId: String? = null
    var draftStock: Int = 0
    val draftRequest = savedStateHandle.getLiveData<Any?>("callDraft")
    val reCallRequest = draftRequest

    /**
     * The typed properties at the end of the class cast these same objects, so a write through
     * either name is seen under both.
     */
    val reCallSpinnerJenisPelayanan = savedStateHandle.getLiveData<Any?>("jenisPelayanan")
    val reCallSpinnerJenisKeputusan = savedStateHandle.getLiveData<Any?>("jenisKeputusan")
    val reCallkotaKecamatan = savedStateHandle.getLiveData<Any?>("selectedKecamatan")
    val reCallKelurahan = savedStateHandle.getLiveData<Any?>("selectedKelurahan")

    val getAccountResult = SingleEventLiveData<Any>()

    /**
     * It is stored under the key attachments so that picked file paths survive recreation. Read it
     * through getAttachments, which creates it when it is missing.
     */
    private val reCallAttachmentList = savedStateHandle.getLiveData<ArrayList<TaxAttachmentDomainDao>?>("attachments")

    /**
     * It returns the stored list, first storing an empty one when none exists, so all callers
     * share and change one list. The store uses setValue, so that first call must be on the main
     * thread.
     */
    fun getAttachments(): ArrayList<TaxAttachmentDomainDao> {
        val existingList = reCallAttachmentList.value
        if (existingList == null) {
            val newList = ArrayList<TaxAttachmentDomainDao>()
            reCallAttachmentList.value = newList
        }
        return reCallAttachmentList.value!!
    }

    /**
     * With three attachments, position 2 updates the third one and returns true. Position 3, -1 or
     * no value returns false and leaves the position unchanged.
     */
    fun updateAttachmentFilePath(filePath: String?): Boolean {
        val position = selectedFilePosition.value ?: -1

        if (position == -1 || position >= getAttachments().size) return false

        val attachment = reCallAttachmentList.value!![position]
        attachment.filePath = filePath

        // The position is reset so a later file result is not written onto the same attachment
        // again.
        selectedFilePosition.value = -1

        return true
    }

    // The screen's states: IdleState while loading, then Success, ErrorState or EmptyState.
    val serviceTypeState = SingleEventLiveData<FragmentConstants>()
    val targetState = SingleEventLiveData<FragmentConstants>()
    val attachmentState = SingleEventLiveData<FragmentConstants>()
    val kecamatanState = SingleEventLiveData<FragmentConstants>()
    val kelurahanState = SingleEventLiveData<FragmentConstants>()
    val draftState = SingleEventLiveData<FragmentConstants>()
    val saveDraftState = SingleEventLiveData<FragmentConstants>()
    val deleteDraftState = SingleEventLiveData<FragmentConstants>()
    val submitState = submitTicketResult
    val errorEvent = SingleEventLiveData<Throwable>()
    val userState = SingleEventLiveData<FragmentConstants>()

    val selectedServiceType = MutableLiveData<JenisPelayananDomainDao?>()
    @JvmField
    val kecamatanList = ArrayList<KecamatanDomainDao>()
    @JvmField
    val kelurahanList = ArrayList<KelurahanDomainDao>()

    /** The request being filled; after a submit it carries the server's ids. */
    val serviceRequest: PbbRequestServiceDomainDao
        get() = dao

    /**
     * taxServicesUseCase must be a SymeVioListRepository, or this cast throws ClassCastException
     * the first time an upload reads it.
     */
    private val repository
        get() = (taxServicesUseCase as SymeVioListRepository).repository

    /**
     * A Failure also posts its throwable to errorEvent. Any result other than Success posts
     * IdleState to userState.
     */
    fun loadUser() {
        launchCoroutine {
            val result = userUseCase.execute()
            if (result is ApiResult.Failure) errorEvent.postValue(result.error.throwable)
            userState.postValue(if (result is ApiResult.Success<*>) Success(result.value) else IdleState())
        }
    }

    // The names the loaders of app.welnevan use for the states and lists above.
    val jenisPelayananOptions get() = serviceTypeState
    val decisionTypeOptions get() = targetState
    val documentOptions get() = attachmentState
    val kecamatanOptions get() = kecamatanState
    val kelurahanOptions get() = kelurahanState
    @JvmField
    val jenisPelayananList = spinnerJenisPelayananData
    @JvmField
    val jenisKeputusanList = spinnerJenisKeputusanData
    val attachmentsState get() = reCallAttachmentList

    /** Service types of tax [taxId] in [kabupatenKotaId]; spinner position p is entry p - 1. */
    fun loadServiceTypes(taxId: Int, kabupatenKotaId: Int) {
        launchCoroutine {
            draftLoad?.join()
            ServiceTypeLoader(taxId, kabupatenKotaId, this)()
        }
    }

    /** Decision types of the service at spinner [position] (0 is the placeholder). */
    fun loadTargets(kabupatenKotaId: Int, position: Int) {
        // Position 0, or a position past the loaded list, gives null and returns before any load,
        // leaving the previous choice in place. Position 1 selects entry 0. The loader is still
        // given the spinner position, not the index.
        selectedServiceType.value = spinnerJenisPelayananData.getOrNull(position - 1) ?: return
        launchCoroutine { DecisionTypeLoader(this, position, TaxUrls.CODE_TEN, kabupatenKotaId)() }
    }

    /**
     * Attachment configurations of the service at spinner [position]; files already picked for
     * the same attachment code are kept.
     */
    fun loadAttachments(position: Int, taxId: Int, kabupatenKotaId: Int) {
        launchCoroutine { AttachmentMergeLoader(position, kabupatenKotaId, this)() }
    }

    fun loadKecamatan(kabupatenKotaId: Int) {
        launchCoroutine { KecamatanLoader(this, kabupatenKotaId)() }
    }

    fun loadKelurahan(kabupatenKotaId: Int, kodeKecamatan: String?) {
        // The template turns a null kodeKecamatan into the text "null" instead of passing null.
        launchCoroutine { KelurahanLoader(this, kabupatenKotaId, "$kodeKecamatan")() }
    }

    /** Uploads the picked files of [request]; a failed upload sets [success] to false. */
    suspend fun uploadAttachments(request: PbbRequestServiceDomainDao, success: Ref.BooleanRef) {
        // Uploads run one after another, and entries without a path are skipped. A failure clears
        // the flag but does not stop the later uploads, and nothing sets the flag back to true.
        for (attachment in getAttachments()) {
            if (attachment.filePath.isNullOrEmpty()) continue
            // This sends request.id, so it must run after the request has been sent and carries
            // its id.
            val result = repository.uploadPbbRequestAttachment(request.kabupatenKotaId, request.id, attachment.kodeJenisLampiran, attachment.filePath)
            if (result !is ApiResult.Success<*>) success.element = false
        }
    }

    /**
     * Sends the form through the request's own steps, its arguments in their order: the local
     * government is looked up (LoadKabupatenCoroutine, off the main thread), then
     * SubmitPbbRequestLambda refuses the request while a required attachment has no file, fills it
     * (populateRequest), sends it and uploads its attachments. The form's fields (et_size, et_nop,
     * et_pemilik, et_blok, et_persil, et_rt_rw) hold the applicant's NPWP, name, address, city,
     * kecamatan and kelurahan.
     */
    fun submitService(
        productDescription: String?,
        serviceName: String?,
        operationalHourId: Int,
        draftId: Long,
        kabupatenKotaId: Int,
        taxNumber: String?,
        npwp: String?,
        email: String?,
        servicePosition: Int,
        targetPosition: Int,
        applicantName: String?,
        address: String?,
        city: String?,
        kecamatan: String?,
        kelurahan: String?,
        phoneNumber: String?,
        notes: String?
    ) {
        // This is set synchronously before the launch, so observers see the loading state first.
        // Assigning value like this requires the main thread.
        submitTicketResult.value = IdleState()
        launchCoroutine {
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                app.welnevan.LoadKabupatenCoroutine(this@WelneVanViewModel, productDescription, serviceName, operationalHourId,
                    draftId, kabupatenKotaId, taxNumber, npwp, email, servicePosition, targetPosition, applicantName, address, city,
                    kecamatan, kelurahan, phoneNumber, notes)()
            }
        }
    }

    /**
     * Keeps the form as draft [draftId] (a new one for 0) in the draft list, through the request's
     * draft step (app.welnevan.InitPbbRequestLambda); its arguments are those of [submitService].
     */
    fun saveDraft(
        draftId: Long, serviceName: String, serviceId: Int, kabupatenKotaId: Int, taxNumber: String?, npwp: String?, email: String?,
        servicePosition: Int, targetPosition: Int, applicantName: String?, address: String?, city: String?, kecamatan: String?,
        kelurahan: String?, phoneNumber: String?, notes: String?
    ) {
        // The loading state is set on the calling thread before the draft step starts. Null
        // arguments are passed on as empty strings.
        saveDraftState.value = IdleState()
        launchCoroutine {
            app.welnevan.InitPbbRequestLambda(this, serviceName, serviceId, kabupatenKotaId, taxNumber.orEmpty(), npwp.orEmpty(),
                email.orEmpty(), servicePosition, targetPosition, applicantName.orEmpty(), address.orEmpty(), city.orEmpty(),
                kecamatan.orEmpty(), kelurahan.orEmpty(), phoneNumber.orEmpty(), notes.orEmpty(), draftId)()
        }
    }

    /** The resumed draft's load; the service types wait for it, so its choices are there to select. */
    private var draftLoad: Job? = null

    /** Restores draft [draftId]'s choices and attachments (app.welnevan.LoadDraftPbbLambda). */
    fun loadDraft(draftId: Long) {
        // It runs in viewModelScope, so it is cancelled together with the view model. The Job is
        // kept so that loadServiceTypes can join it. A second call replaces the Job, so only the
        // latest load is waited for.
        draftLoad = viewModelScope.launch(coroutineContext) { app.welnevan.LoadDraftPbbLambda(this@WelneVanViewModel, draftId)() }
    }

    /** Removes draft [draftId] from the draft list (app.welnevan.CheckPbbStatusLambda). */
    fun deleteDraft(draftId: Long) {
        launchCoroutine { app.welnevan.CheckPbbStatusLambda(this, draftId)() }
    }

    // The first design's names for the request's choices (app.welnevan.WelneVanStateHandler,
    // PbbSpinnerSelectListener, PbbConfirmClickListener).

    /** The chosen service type. */
    @JvmField
    val selectedJenisPelayanan = selectedServiceType

    /** The saved choices a resumed request restores (kept in the saved state). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val jenisPelayanan = reCallSpinnerJenisPelayanan as MutableLiveData<JenisPelayananDomainDao?>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val jenisKeputusan = reCallSpinnerJenisKeputusan as MutableLiveData<JenisKeputusanDomainDao?>

    @JvmField
    val selectedJenisKeputusan = jenisKeputusan

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val selectedKecamatan = reCallkotaKecamatan as MutableLiveData<KecamatanDomainDao?>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val selectedKelurahan = reCallKelurahan as MutableLiveData<KelurahanDomainDao?>

    /** The outcome of removing the draft (CheckPbbStatusLambda). */
    @JvmField
    val statusResult = deleteDraftState
}
