/*
 * Holds the state of a request detail screen as observable values and starts one coroutine job per
 * server action. Each job is given this view model so it can post its result into the matching
 * state. Attachment paths and the selected position live in the SavedStateHandle under
 * "attachments" and "selectedFilePosition", so they survive process recreation. The comment file
 * list, comments and histories are plain in-memory fields. Many getters are second names for the
 * same objects, so a screen reading commentsState and a job posting to fileName share one event
 * source. A caller sets selectedFilePosition before calling updateSelectedAttachment, which resets
 * it to -1 afterwards.
 */
package com.valdevel.feature_garrodor.ui.detail

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import kotlinx.coroutines.Dispatchers
import app.service.SymeVioRepositoryHolder2
import app.api.ApiHolder
import app.fragment.actions.FragmentConstants
import app.garrodor.CommentStatusLambda
import app.garrodor.FetchBooleanLambda
import app.garrodor.FetchPbbRequestLambda
import app.garrodor.FetchSolmeDorReportLambda
import app.garrodor.FetchTicketLambda
import app.garrodor.LoadCommentsLambda
import app.garrodor.FetchRequestListLambda
import app.garrodor.SubmitCommentCoroutine
import app.garrodor.UpdateAttachmentLambda
import co.id.valdevel.domain_garrodor.data.CommentDomainDao
import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import kotlin.coroutines.CoroutineContext

class DetailMyRequestViewModel(
    savedStateHandle: SavedStateHandle,
    val useCase: ApiHolder,
    val taxServicesUseCase: SymeVioRepositoryHolder2
) : BaseViewModel() {


    /**
     * The view model's coroutine scope uses the main dispatcher, so job code that does not switch
     * context runs on the UI thread and can set LiveData values directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main


    val isLoading = SingleEventLiveData<FragmentConstants>()
    val isSaving = SingleEventLiveData<Boolean>()
    val errorMessage = SingleEventLiveData<String>()
    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the
     * getSelectedFiles() function below, which returns the list rather than the LiveData.
     */
    @get:JvmName("getSelectedFilesLive")
    val selectedFiles = MutableLiveData<ArrayList<String>>(ArrayList())
    val validationError = SingleEventLiveData<FragmentConstants>()
    val fileName = SingleEventLiveData<FragmentConstants>()
    val filePath = SingleEventLiveData<FragmentConstants>()
    val uploadProgress = SingleEventLiveData<FragmentConstants>()


    /**
     * Backed by the saved-state handle, so its value is null until something stores a list there;
     * getAttachments fills that gap.
     */
    private val attachments: MutableLiveData<ArrayList<String>> =
        savedStateHandle.getLiveData("attachments")
    val attachmentsState: LiveData<ArrayList<String>> = attachments

    // Lazily creates the attachment list when the saved state has none yet
    fun getAttachments(): ArrayList<String> {
        if (attachmentsState.value == null) {
            val list = ArrayList<String>()
            attachments.value = list
        }
        // The non-null assertion holds because the branch above has just stored a list when there
        // was none.
        return attachmentsState.value!!
    }


    val selectedFilePosition: MutableLiveData<Int> =
        savedStateHandle.getLiveData("selectedFilePosition")
    val selectedPositionState: LiveData<Int> = selectedFilePosition


    val uploadResult = SingleEventLiveData<FragmentConstants>()
    val deleteResult = SingleEventLiveData<FragmentConstants>()
    private val removedAttachments = ArrayList<String>()
    val refreshResult = SingleEventLiveData<Any>()


    val submitResult = SingleEventLiveData<FragmentConstants>()


    // Replaces the selected attachment with the given path, or removes it when the path is empty
    fun updateSelectedAttachment(path: String?): Boolean {
        // A missing position counts as -1, the nothing-selected marker; with 3 attachments,
        // position 3 is rejected because the valid indices are 0 to 2.
        val position = selectedPositionState.value ?: -1
        if (position == -1 || position >= getAttachments().size) {
            return false
        }
        if (TextUtils.isEmpty(path)) {
            getAttachments().removeAt(position)
        } else {
            // The path is non-empty here, since TextUtils.isEmpty is true for null, so the
            // assertion cannot fail.
            getAttachments()[position] = path!!
        }
        // Clearing the selection makes a second call without a new selection return false instead
        // of changing another entry.
        selectedFilePosition.value = -1
        return true
    }


    // The screen's names for the states the request jobs post (each job keeps its own name).
    val ticketDetailState get() = isLoading
    val commentsState get() = fileName
    val readState get() = uploadProgress
    val layananState get() = deleteResult
    val layananReportState get() = uploadResult
    /**
     * One list, reachable as comments, attachmentList and localUpdates; a change through any name
     * is seen through the others.
     */
    val comments = ArrayList<CommentDomainDao>()
    val attachmentList get() = comments
    val localUpdates get() = comments
    val fetchTrigger get() = filePath
    val commentState = SingleEventLiveData<FragmentConstants>()
    val postCommentState get() = commentState
    val histories = ArrayList<TicketHistoryDomainDao>()
    val requestList get() = histories
    val historyState get() = submitResult
    val booleanResult = SingleEventLiveData<FragmentConstants>()
    /**
     * -1 means no comment file is chosen; replaceFile then does nothing, because -1 is outside
     * every list's indices.
     */
    val mutableFileIndex = MutableLiveData(-1)
    val fileIndex: LiveData<Int> = mutableFileIndex

    /**
     * Falls back to a new empty list when the LiveData holds null; entries added to that fallback
     * list are not stored back.
     */
    fun getSelectedFiles(): ArrayList<String> = selectedFiles.value ?: ArrayList()

    /** The files picked for a comment under the action form's names (an empty entry is its add slot). */
    @JvmField
    val itemsLive = selectedFiles
    fun getDisplayItems(): ArrayList<String> = getSelectedFiles()

    // Puts [path] in place of the comment file at fileIndex
    fun replaceFile(path: String) {
        val index = fileIndex.value ?: -1
        val files = getSelectedFiles()
        // An index outside the list, including -1, leaves the files unchanged.
        if (index in files.indices) files[index] = path
    }

    fun getTicketDetail(ticketId: Int) = launchCoroutine(FetchTicketLambda(this, ticketId))

    fun getComments(ticketId: Int) = launchCoroutine(LoadCommentsLambda(this, ticketId))

    fun postComment(ticketId: Int, comment: String?, files: List<String>?) =
        launchCoroutine(SubmitCommentCoroutine(this, ticketId, comment, files))

    fun getHistory(ticketId: Int) = launchCoroutine(FetchRequestListLambda(this, ticketId, 30))

    /**
     * Unlike the other actions, the read-status job is created and invoked inside a block, and
     * launchCoroutine receives that block.
     */
    fun updateReadStatus(ticketId: Int) = launchCoroutine { CommentStatusLambda(this, ticketId)() }

    fun cancelTicket(ticketId: Int) = launchCoroutine(FetchBooleanLambda(this, ticketId))

    fun updateAttachment(ticketId: Int, attachment: AttachmentDomainDao, path: String, status: Int) =
        launchCoroutine(UpdateAttachmentLambda(this, ticketId, attachment, path, status))

    fun getLayanan(id: Int) = launchCoroutine(FetchPbbRequestLambda(this, id))

    fun getLayananReport(id: Int) = launchCoroutine(FetchSolmeDorReportLambda(this, id))
}
