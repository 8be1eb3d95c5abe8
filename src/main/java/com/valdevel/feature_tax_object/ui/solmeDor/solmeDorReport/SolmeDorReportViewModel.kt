package com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.area.AreaUtils
import com.valdevel.component_base_feature.BaseViewModel
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import commonusecase.CommonUseCase
import concurrency.CoroutineContexts
import app.fragment.actions.SingleEventLiveData
import solmedor.report.SubmitReportSuspend
import taxusecase.WelreTixUseCase
import taxusecase.TaxServicesUseCase
import utilsusecase.TaxUtilsUseCase
import kotlin.coroutines.CoroutineContext

/**
 * Holds the non-PBB report form state. The attachments, selected file slot and result are read
 * from SavedStateHandle keys, so they survive process recreation.
 */
class SolmeDorReportViewModel(
    savedStateHandle: SavedStateHandle,
    val taxServicesUseCase: TaxServicesUseCase,
    val taxUtilsUseCase: TaxUtilsUseCase,
    val welreTixUseCase: WelreTixUseCase,
    val commonUseCase: CommonUseCase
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

    override val coroutineContext: CoroutineContext
        get() = CoroutineContexts.defaultContext()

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

    fun fetchData(isBeta: Boolean) {
        launchCoroutine(
            SubmitReportSuspend(
                this,
                null,
                isBeta
            )
        )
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

    fun setSolmeDorResult(welreTixDao: WelreTixDomainDao) {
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
        if (position != -1 && position <= attachments.size) {
            attachments[position].filePath = filePath
            setSelectedFilePosition(-1)
            return true
        }
        return false
    }
}
