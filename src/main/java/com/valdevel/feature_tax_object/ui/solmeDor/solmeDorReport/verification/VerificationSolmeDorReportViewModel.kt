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
import concurrency.CoroutineContexts
import launcher.CoroutineLauncher
import launcher.ViewModelResolver
import app.verification.FetchReportIdJob
import app.verification.UploadAllAttachmentsJob
import nonpbbverification.UploadFilesJob
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.SingleEventLiveData
import app.fragment.actions.Success
import taxusecase.TaxServicesUseCase
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Backs the verification screen. The attachment list and selected slot live in SavedStateHandle
 * under "attachments" and "selectedFilePosition".
 */
class VerificationSolmeDorReportViewModel(
    savedStateHandle: SavedStateHandle,
    val taxServicesUseCase: TaxServicesUseCase
) : BaseViewModel() {

    var pageIndex: Int = 0
    val uploadResult = SingleEventLiveData<Any>()
    val errorMessage = SingleEventLiveData<Any>()

    val attachments: MutableLiveData<ArrayList<TaxAttachmentDomainDao>> =
        savedStateHandle.getLiveData("attachments")
    val attachmentsLiveData: LiveData<ArrayList<TaxAttachmentDomainDao>> = attachments
    val selectedFilePosition: MutableLiveData<Int> =
        savedStateHandle.getLiveData("selectedFilePosition")
    val selectedFilePositionLiveData: LiveData<Int> = selectedFilePosition

    override val coroutineContext: CoroutineContext
        get() = CoroutineContexts.defaultContext()

    fun fetchReportAttachments(areaId: Int) {
        launchCoroutine(FetchReportIdJob(this, areaId, null))
    }

    /**
     * Repeats the missing-file check, so nothing is uploaded while a mandatory file lacks a path.
     */
    fun uploadAllAttachments(areaId: Int, data: String?) {
        if (missingFileNames.size == 0) {
            launchCoroutine(UploadAllAttachmentsJob(this, areaId, data, null))
        }
    }

    // Uploads the attachment files, stores the selected area id and reports the outcome
    fun uploadFilesAndNotify() {
        // Starts true. False after the job means a file failed, which is reported as an error even
        // though the data was sent.
        val allUploaded = Ref.BooleanRef()
        allUploaded.element = true
        // Blocks the calling thread until the upload job finishes, so the flag is final before it
        // is read.
        CoroutineLauncher.runBlocking(UploadFilesJob(this, allUploaded, null))
        val areaJson = PreferenceStore.getString("SELECTED_AREA")
        var area: LocalGovtDomainDao? = null
        // An unparsable stored area is logged and treated as absent.
        if (!TextUtils.isEmpty(areaJson)) {
            try {
                area = ValdevelApp.jsonParser.parse(LocalGovtDomainDao::class.java, areaJson!!) as LocalGovtDomainDao?
            } catch (e: Exception) {
                e.printStackTrace()
                area = null
            }
        }
        PreferenceStore.saveAreaId(ViewModelResolver.resolve(area!!.kabupatenKotaId))
        if (allUploaded.element) {
            // postValue lets this run off the main thread.
            uploadResult.postValue(Success(true))
        } else {
            val message = ValdevelApp.appContext.getString(R.string.data_was_send_but_file_failed)
            uploadResult.postValue(ErrorState(Throwable(message)))
        }
    }

    /**
     * Sets the slot's path and clears the selection. Index -1 returns false and changes nothing.
     */
    fun setFilePath(index: Int, filePath: String?): Boolean {
        if (index != -1 && index <= attachmentList.size) {
            attachments.value!![index].filePath = filePath
            selectedFilePosition.value = -1
            return true
        }
        return false
    }

    /**
     * Never null, because an empty list is stored first.
     */
    val attachmentList: ArrayList<TaxAttachmentDomainDao>
        get() {
            if (attachmentsLiveData.value == null) attachments.value = arrayListOf()
            return attachmentsLiveData.value!!
        }

    /**
     * Mandatory means status 1. A mandatory entry with a null name is not listed, so it does not
     * block uploadAllAttachments.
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
