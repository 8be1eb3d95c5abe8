package com.valdevel.feature_tax_object.ui.pbb.welneVan

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import coroutines.defaultCoroutineContext
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import app.welnevan.UploadAllAttachmentsCoroutine
import app.profile.CalviTroRepository
import app.resources5.StringResources
import app.service.SymeVioRepositoryHolder2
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
import launcher.CoroutineLauncher
import payment.PaymentRepository

class WelneVanViewModel(
    savedStateHandle: SavedStateHandle,
    private val userUseCase: ApiClientHolder,
    private val taxServicesUseCase: SymeVioRepositoryHolder2,
    private val taxUtilsUseCase: CalviTroRepository,
    private val commonUseCase: PaymentRepository
) : BaseViewModel() {

    private val dao = PbbRequestServiceDomainDao()

    val spinnerKecamatan = MutableLiveData<Any?>()

    private val spinnerJenisPelayananResult = SingleEventLiveData<ArrayList<JenisPelayananDomainDao>>()
    val spinnerJenisPelayananData = arrayListOf<JenisPelayananDomainDao>()

    private val spinnerJenisKeputusanResult = SingleEventLiveData<ArrayList<JenisKeputusanDomainDao>>()
    val spinnerJenisKeputusanData = arrayListOf<JenisKeputusanDomainDao>()

    private val spinnerKelurahanResult = SingleEventLiveData<ArrayList<Any>>()
    val spinnerKelurahanData = arrayListOf<Any>()

    val spinnerKecamatanData = arrayListOf<Any>()
    val spinnerKecamatanResult = SingleEventLiveData<ArrayList<Any>>()

    val submitTicketResult = SingleEventLiveData<Any?>()

    companion object {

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

            // Spinner selections are 1-based, so 3 maps to index 2, and 0 maps to -1, which means
            // nothing is selected and the lookup is skipped.
            val position = hopServiceId - 1
            val position1 = selectedTaxGuidanceRegulationId - 1

            val fixedDao = that.dao

            // Keeps the detail already on the request, or starts an empty one, so a detail is
            // always assigned at the end.
            var regulationDetailDao = fixedDao.detail
            if (regulationDetailDao == null)
                regulationDetailDao = PbbRequestServiceDetailDomainDao()

            val jenisKeputusanName: String?
            val jenisKeputusanCode: String?
            if (position1 > -1) {
                // position1 must be below spinnerJenisKeputusanData.size, or this lookup throws.
                val regulation = that.spinnerJenisKeputusanData[position1]
                jenisKeputusanName = regulation.namaJenisKeputusan
                jenisKeputusanCode = regulation.kodeJenisKeputusan
            } else {
                jenisKeputusanName = null
                jenisKeputusanCode = null
            }

            if (position > -1) {
                val service = that.spinnerJenisPelayananData[position]
                val code = service.kodeJenisPelayanan
                val name = service.namaJenisPelayanan

                // Tax year is taken from the previous month
                val date = Calendar.getInstance()
                // Going back one month from any January gives December of the year before, so
                // tahunPajak is last year.
                date.add(Calendar.MONTH, -1)

                // A selected service always gets a fresh detail, which drops every field of the
                // detail already on the request.
                val detailDomainDao = PbbRequestServiceDetailDomainDao()
                detailDomainDao.kodeJenisPelayanan = code
                detailDomainDao.namaJenisPelayanan = name

                regulationDetailDao = detailDomainDao

                // Split the tax object number into its code segments
                if (!TextUtils.isEmpty(PbbField)) {
                    if (PbbField != null) {
                        // The segments are 2+2+3+3+3+4+1 characters, 18 in all. Only segments that
                        // fit completely are filled. A 15-character input sets province through
                        // kodeBlok, leaves nomorUrut and kodeJenisOp unset, and ignores characters
                        // 14 and 15.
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

            // With no decision type selected, both fields are set to null, which clears any
            // earlier selection.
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
            // Every request is filed with the same fixed applicant status.
            fixedDao.kodeStatusPemohon = "1"
            fixedDao.namaStatusPemohon = "Wajib Pajak"
            fixedDao.catatan = inputDetailField
            fixedDao.tiketKategoriId = selectedTicketCategoryId
            // getAttachments() never returns null, so an empty attachment list still maps to
            // documents.
            fixedDao.documentDomainDaos = ValdevelApp.documentMapper.toDocumentDomainDaos(that.getAttachments())
            // With no service selected, this is the detail already on the request, or a new empty
            // one.
            fixedDao.detail = regulationDetailDao
        }

        @JvmStatic
        fun submitRequest(
            that: WelneVanViewModel,
            request: PbbRequestServiceDomainDao
        ) {


            // This starts true. The upload coroutine gets the same mutable box and can set it to
            // false to report an attachment failure.
            val isValidRequest = Ref.BooleanRef()
            isValidRequest.element = true

            val uploadCoroutine = UploadAllAttachmentsCoroutine(that, request, isValidRequest)
            CoroutineLauncher.launch(uploadCoroutine)

            PreferenceStore.record("tickets/search")

            val result = that.submitTicketResult
            // The flag is read as soon as launch returns, so the outcome reflects whatever the
            // coroutine has set by then.
            if (isValidRequest.element) {
                val success = true
                // postValue lets this be called off the main thread.
                result.postValue(Success(success))
            } else {
                val message = ValdevelApp.appContext!!.getString(StringResources.data_was_send_but_file_failed)
                result.postValue(ErrorState(Throwable(message)))
            }
        }
    }

    override val coroutineContext: CoroutineContext
        get() = defaultCoroutineContext()

    val spinnerJenisPohonResult = SingleEventLiveData<ArrayList<Any>>()
    val spinnerBanyakResult = SingleEventLiveData<ArrayList<Any>>()

    val spinnerJenisPohonResultParsed = SingleEventLiveData<Any?>()
    private val spinnerBanyakResultParsed = SingleEventLiveData<Any?>()

    /**
     * This is stored in SavedStateHandle, so it survives process recreation. selectedFile is the
     * same LiveData object.
     */
    val selectedFilePosition = savedStateHandle.getLiveData<Int>("selectedFilePosition")
    val selectedFile = selectedFilePosition
    var draftStatus: Int = 0
    var draftNote: String? = null
    var draftFileName: String? = null
    var draftFileType: String? = null
    var draftFileIndex: Int = 0
    val draftRequest = savedStateHandle.getLiveData<Any?>("callDraft")
    /**
     * This is the same LiveData as draftRequest, not a copy.
     */
    val reCallRequest = draftRequest

    val reCallSpinnerJenisPelayanan = savedStateHandle.getLiveData<Any?>("jenisPelayanan")
    val reCallSpinnerJenisKeputusan = savedStateHandle.getLiveData<Any?>("jenisKeputusan")
    val reCallkotaKecamatan = savedStateHandle.getLiveData<Any?>("selectedKecamatan")
    val reCallKelurahan = savedStateHandle.getLiveData<Any?>("selectedKelurahan")

    val getAccountResult = SingleEventLiveData<Any>()

    private val reCallAttachmentList = savedStateHandle.getLiveData<ArrayList<TaxAttachmentDomainDao>?>("attachments")

    /**
     * The first call stores an empty list in saved state. Later calls return that same instance,
     * so changes to it persist.
     */
    fun getAttachments(): ArrayList<TaxAttachmentDomainDao> {
        val existingList = reCallAttachmentList.value
        if (existingList == null) {
            val newList = ArrayList<TaxAttachmentDomainDao>()
            reCallAttachmentList.value = newList
        }
        return reCallAttachmentList.value!!
    }

    fun updateAttachmentFilePath(filePath: String): Boolean {
        val position = selectedFilePosition.value ?: -1

        // -1 means no file is selected. If the first check fails, getAttachments() runs and makes
        // sure the list exists for the lookup below.
        if (position == -1 || position > getAttachments().size) return false

        val attachment = reCallAttachmentList.value!![position]
        attachment.filePath = filePath

        // Resetting the position means a repeated callback returns false instead of overwriting
        // the same attachment.
        selectedFilePosition.value = -1

        return true
    }
}
