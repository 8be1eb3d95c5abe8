/*
 * Loads a draft ticket by id. It first tries a JSON copy stored in the preferences under
 * DRAFT_OBJECT_KEY plus the id, and falls back to the remote repository when there is none. A
 * draft fetched from the server is written back under the same key. Its attachments and form
 * result are pushed into the view model's handles, and the draft is posted on uploadStateLive. The
 * failure paths post an error with the default message instead.
 */
package createrequest

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import android.text.TextUtils
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import co.id.valdevel.domain_garrodor.data.DraftGarrodorDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import app.config.PreferenceStore
import messages.ErrorMessages
import app.garrodor.ticket.GarrodorRemoteRepository
import usecase.ApiWrapper

internal suspend fun loadDraftTicket(
    draftId: Long, vm: CreateMyRequestViewModel
) {
    // A draft cached in the preferences is shown without asking the server
    val json = PreferenceStore.get(CreateMyRequestViewModel.DRAFT_OBJECT_KEY + draftId)
    // An empty string and JSON that fails to parse both count as no cached draft, so the server is
    // asked.
    var cached: DraftGarrodorDomainDao? =
        if (TextUtils.isEmpty(json)) null else try {
            ValdevelApp.json.fromJson(DraftGarrodorDomainDao::class.java, json) as DraftGarrodorDomainDao?
        } catch (e: Exception) {
            null
        }
    if (cached != null) {
        try {
            vm.uploadStateLive.postValue(Success(cached))
        } catch (e: Exception) {
            e.printStackTrace()
            vm.uploadStateLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        }
        return
    }
    val repo = (vm.useCase as ApiWrapper).repository as GarrodorRemoteRepository
    val bundle = repo.submitDraft(draftId)
    if (bundle is ApiSuccess) {
        val draft = bundle.value as DraftGarrodorDomainDao?
        if (draft != null) {
            PreferenceStore.put(CreateMyRequestViewModel.DRAFT_OBJECT_KEY + draftId,
                ValdevelApp.gson.toJson(draft))
        } else {
            // A successful call that returns no draft clears the stored key for this id and
            // reports an error rather than a success.
            PreferenceStore.remove(CreateMyRequestViewModel.DRAFT_OBJECT_KEY + draftId)
            vm.uploadStateLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
            return
        }
        vm.attachmentsHandle.setValue(draft!!.attachments)
        // The form result is handed to the handle as a JSON string, not as an object.
        vm.formBuilderHandle.setValue(
            ValdevelApp.gson.toJson(draft.formResult))
        vm.uploadStateLive.postValue(Success(draft))
    }
    if (bundle is Failure) {
        vm.uploadStateLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
    }
}
