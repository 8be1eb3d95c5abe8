/*
 * Keeps the verification screen's attachment list and the selected row index in the
 * SavedStateHandle, so both survive recreation. Loading runs LoadAttachmentsJob. Sending runs
 * FetchReportIdJob only when no required file is missing. uploadFilesAndNotify runs
 * UploadAllAttachmentsJob with a shared flag, forgets the cached tax objects of the stored area,
 * then posts success or a partial-failure error on uploadResult.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.R
import kotlinx.coroutines.Dispatchers
import app.verification.FetchReportIdJob
import app.verification.LoadAttachmentsJob
import app.verification.UploadAllAttachmentsJob
import kotlinx.coroutines.coroutineScope
import talberel.TaxUrls
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import taxusecase.TaxServicesUseCase
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class VerificationSolmeDorReportViewModel(
    savedStateHandle: SavedStateHandle,
    val taxServicesUseCase: TaxServicesUseCase
) : BaseViewModel() {

    var pageIndex: Int = 0
    /**
     * Carries the outcome of sending; the fragment observes it with state code 1.
     */
    val uploadResult = SingleEventLiveData<FragmentConstants>()
    val errorMessage = SingleEventLiveData<FragmentConstants>()

    val attachments: MutableLiveData<ArrayList<TaxAttachmentDomainDao>> =
        savedStateHandle.getLiveData("attachments")
    val attachmentsLiveData: LiveData<ArrayList<TaxAttachmentDomainDao>> = attachments
    val selectedFilePosition: MutableLiveData<Int> =
        savedStateHandle.getLiveData("selectedFilePosition")
    val selectedFilePositionLiveData: LiveData<Int> = selectedFilePosition

    // The jobs write the saved-state LiveData (attachments) directly, which only the main thread
    // may do; the requests themselves are suspending calls that leave the main thread.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    fun fetchReportAttachments(areaId: Int) {
        launchCoroutine { LoadAttachmentsJob(this, areaId).run() }
    }

    /**
     * The same missing-file check as the fragment's submit, repeated here so that no request
     * starts with a required file absent.
     */
    fun uploadAllAttachments(areaId: Int, data: String?) {
        if (missingFileNames.size == 0) {
            launchCoroutine { FetchReportIdJob(this, areaId, data.orEmpty()).run() }
        }
    }

    // Uploads the attachment files, stores the selected area id and reports the outcome
    suspend fun uploadFilesAndNotify() {
        // Starts true. UploadAllAttachmentsJob gets this reference, and the result reported below
        // depends on whether it is still true afterward.
        val allUploaded = Ref.BooleanRef()
        allUploaded.element = true
        // Waits until every upload has finished, so the flag is final before it is read.
        coroutineScope { with(UploadAllAttachmentsJob(this@VerificationSolmeDorReportViewModel, allUploaded)) { run() } }
        // An unparsable stored area is logged and treated as no area, so no cache key is removed.
        val areaJson = PreferenceStore.getString("SELECTED_AREA")
        var area: LocalGovtDomainDao? = null
        if (!TextUtils.isEmpty(areaJson)) {
            try {
                area = ValdevelApp.jsonParser.parse(LocalGovtDomainDao::class.java, areaJson!!) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                area = null
            }
        }
        // The user's tax objects of this area are fetched again next time.
        area?.let { PreferenceStore.remove(TaxUrls.userTaxObjectsKey(it.kabupatenKotaId)) }
        // A false flag means the request was sent but some file failed, and that is posted as an
        // error.
        if (allUploaded.element) {
            uploadResult.postValue(Success(true))
        } else {
            val message = ValdevelApp.appContext.getString(R.string.data_was_send_but_file_failed)
            uploadResult.postValue(ErrorState(Throwable(message)))
        }
    }

    /**
     * Index -1 or any index past the end changes nothing and returns false. A valid index stores
     * the path in place and clears the selection.
     */
    fun setFilePath(index: Int, filePath: String?): Boolean {
        if (index != -1 && index < attachmentList.size) {
            attachments.value!![index].filePath = filePath
            selectedFilePosition.value = -1
            return true
        }
        return false
    }

    val attachmentList: ArrayList<TaxAttachmentDomainDao>
        get() {
            // The first read stores an empty list, so the non-null assertion below holds. This
            // writes LiveData directly, which is why the coroutines run on Main.
            if (attachmentsLiveData.value == null) attachments.value = arrayListOf()
            return attachmentsLiveData.value!!
        }

    /**
     * A row is missing when it is required (status 1) and has no file. Rows without a name are
     * left out of the message.
     */
    val missingFileNames: ArrayList<String>
        get() {
            val missingList: ArrayList<String> = arrayListOf()
            for (item: TaxAttachmentDomainDao in attachmentList) {
                if (item.status == 1 && TextUtils.isEmpty(item.filePath)) {
                    item.nama?.let { missingList.add(it) }
                }
            }
            return missingList
        }
}
