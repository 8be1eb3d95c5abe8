/*
 * Reads the selected area from PreferenceStore and posts an error if it is missing or cannot be
 * parsed. Otherwise it posts IdleState, waits 100 ms and fetches up to 30 more drafts for that
 * area. The view model's drafts list is state shared across calls: refresh empties it first, its
 * size becomes the page argument, and each success appends to it before the new batch is posted.
 */
package app.draft3

import android.text.Editable
import android.text.TextUtils
import app.config.PreferenceStore
import app.draft2.DraftRepository
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.resources.StringResources as AppStrings
import result.ApiResult.Failure
import result.ApiResult.Success
import payment.PaymentRepositoryImpl
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_common.ui.draft.DraftViewModel
import kotlinx.coroutines.delay

/**
 * Loads the next drafts of the selected area and posts the result to the view model.
 */
suspend fun loadDraftsContinuation(query: Editable?, viewModel: DraftViewModel, refresh: Boolean) {
    // Null or empty text becomes null, so an empty string is never sent as the query.
    val mQuery = if (!TextUtils.isEmpty(query)) query.toString() else null
    var localGovtDomainDao: LocalGovtDomainDao? = null
    var dbKey = PreferenceStore.getString("SELECTED_AREA")
    if (!TextUtils.isEmpty(dbKey)) {
        try {
            localGovtDomainDao =
                ValdevelApp.jsonMapper.fromJson(
                    LocalGovtDomainDao::class.java,
                    dbKey
                ) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Null here covers both an empty preference and a parse failure that was logged above.
    if (localGovtDomainDao == null) {
        viewModel.draftsLiveData.postValue(
            ErrorState(
                Throwable(
                    ValdevelApp.appContext.getString(
                        AppStrings.error_message_something_went_wrong_please_try_again
                    )
                )
            )
        )
        return
    }
    viewModel.draftsLiveData.postValue(IdleState())
    delay(100L)
    if (refresh) {
        viewModel.drafts.clear()
    }
    // page is the count of drafts already held: 0 after a refresh, and 60 after two full batches
    // of 30.
    val page: Int = viewModel.drafts.size
    // The selected area is read again after the delay
    localGovtDomainDao = null
    dbKey = PreferenceStore.getString("SELECTED_AREA")
    if (!TextUtils.isEmpty(dbKey)) {
        try {
            localGovtDomainDao =
                ValdevelApp.jsonMapper.fromJson(
                    LocalGovtDomainDao::class.java,
                    dbKey
                ) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    val kabupatenKotaId: Int? = localGovtDomainDao?.kabupatenKotaId
    // The casts throw ClassCastException if useCase or its repository has another type.
    // kabupatenKotaId is null if the second read failed, and the call is still made.
    val list = ((viewModel.useCase as PaymentRepositoryImpl).repository as DraftRepository)
        .loadDrafts(kabupatenKotaId, page, 30, mQuery)
    if (list is Success) {
        val lsittt = list.data
        // drafts keeps every batch so far, while the posted Success carries only this one.
        viewModel.drafts.addAll(lsittt)
        viewModel.draftsLiveData.postValue(
            app.fragment.actions.Success(
                lsittt
            )
        )
    }
    if (list is Failure) {
        viewModel.draftsLiveData.postValue(
            ErrorState(
                list.error.throwable
            )
        )
    }
}
