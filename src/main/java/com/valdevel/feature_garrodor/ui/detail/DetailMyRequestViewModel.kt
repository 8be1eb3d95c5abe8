package com.valdevel.feature_garrodor.ui.detail

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import concurrency.defaultContext
import app.service.SymeVioRepositoryHolder2
import usecase.ApiHolder
import kotlin.coroutines.CoroutineContext

/**
 * Holds the attachment paths and the selected position in SavedStateHandle so both survive process
 * death.
 */
class DetailMyRequestViewModel(
    savedStateHandle: SavedStateHandle,
    private val useCase: ApiHolder,
    private val taxServicesUseCase: SymeVioRepositoryHolder2
) : BaseViewModel() {


    override val coroutineContext: CoroutineContext
        get() = defaultContext()


    val isLoading = SingleEventLiveData<Boolean>()
    val isSaving = SingleEventLiveData<Boolean>()
    val errorMessage = SingleEventLiveData<String>()
    val selectedFiles = ArrayList<String>()
    val validationError = SingleEventLiveData<String>()
    val fileName = SingleEventLiveData<String>()
    val filePath = SingleEventLiveData<String>()
    val uploadProgress = SingleEventLiveData<Float>()


    private val attachments: MutableLiveData<ArrayList<String>> =
        savedStateHandle.getLiveData("attachments")
    val attachmentsState: LiveData<ArrayList<String>> = attachments

    // Lazily creates the attachment list when the saved state has none yet
    fun getAttachments(): ArrayList<String> {
        if (attachmentsState.value == null) {
            val list = ArrayList<String>()
            attachments.value = list
        }
        // The value is set synchronously just above when missing, so this call must run on the
        // main thread.
        return attachmentsState.value!!
    }


    private val selectedFilePosition: MutableLiveData<Int> =
        savedStateHandle.getLiveData("selectedFilePosition")
    val selectedPositionState: LiveData<Int> = selectedFilePosition


    val uploadResult = SingleEventLiveData<Any>()
    val deleteResult = SingleEventLiveData<String>()
    private val removedAttachments = ArrayList<String>()
    val refreshResult = SingleEventLiveData<Any>()


    val submitResult = SingleEventLiveData<String>()


    // Replaces the selected attachment with the given path, or removes it when the path is empty
    fun updateSelectedAttachment(path: String?): Boolean {
        // A missing position counts the same as -1, meaning nothing is selected.
        val position = selectedPositionState.value ?: -1
        if (position == -1 || position > getAttachments().size) {
            return false
        }
        // TextUtils.isEmpty treats null and "" alike, so either one removes the entry.
        if (TextUtils.isEmpty(path)) {
            getAttachments().removeAt(position)
        } else {
            getAttachments()[position] = path!!
        }
        // Clearing the selection makes a repeat call return false until a new position is chosen.
        selectedFilePosition.value = -1
        return true
    }

}
