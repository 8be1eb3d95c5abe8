/*
 * Loads the blog list for the area stored under the "SELECTED_AREA" preference and publishes the
 * outcome through blogsLiveData. It posts a loading state, parses the stored JSON into a
 * LocalGovtDomainDao, then asks the blog repository for blogs of that area's kabupatenKotaId. On
 * success it refills allBlogs and filteredBlogs, empties visibleBlogs and calls loadNextPage(0) to
 * build the first visible page. A failure posts an ErrorState, and a missing or unparsable area
 * posts a generic error message.
 */
package blog2

import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import kotlinx.coroutines.delay
import app.config.PreferenceStore
import app.blog.repository.BlogRepository
import app.resources.StringResources as StringRes
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.fragment.actions.ErrorState
import ui.LoadingIndicator
import app.profile.ProfileLoader as TaxUtilsUseCaseImpl

suspend fun BlogViewModel.fetchAreaBlogs(
    forceRefresh: Boolean
) {
    LoadingIndicator.postLoading(blogsLiveData)
    delay(100L)
    val selectedAreaId = PreferenceStore.getString("SELECTED_AREA")
    // Looks up the local government of the selected area.
    var localGovtDomainDao: LocalGovtDomainDao? = null
    if (TextUtils.isEmpty(selectedAreaId).not()) {
        // A parse error is only printed and leaves localGovtDomainDao null, so it ends in the same
        // generic-error branch as an empty preference.
        try {
            localGovtDomainDao =
                ValdevelApp.jsonConverter.fromJson(
                    LocalGovtDomainDao::class.java,
                    selectedAreaId!!
                ) as LocalGovtDomainDao?
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    if (localGovtDomainDao != null) {
        val api = (taxUtilsUseCase as TaxUtilsUseCaseImpl).api as BlogRepository
        val kabupatenId = localGovtDomainDao.kabupatenKotaId
        val result = api.fetchBlogs(1, 100, kabupatenId, forceRefresh)
        if (result is Success) {
            val response = result.value as List<BlogDomainDao>
            // All three lists are cleared before refilling, so repeated calls do not duplicate
            // entries. visibleBlogs stays empty until loadNextPage adds to it.
            allBlogs.clear()
            filteredBlogs.clear()
            visibleBlogs.clear()
            allBlogs.addAll(response)
            filteredBlogs.addAll(response)
            loadNextPage(0)
        }
        if (result is Failure) {
            blogsLiveData.postValue(ErrorState(result.error.throwable))
        }
        // An ApiLoading result is passed to LoadingIndicator.postEmpty rather than left in the
        // loading state posted at the start.
        if (result is ApiLoading) {
            LoadingIndicator.postEmpty(blogsLiveData)
        }
    } else {
        blogsLiveData.postValue(
            ErrorState(
                Throwable(ValdevelApp.context.getString(StringRes.error_message_something_went_wrong_please_try_again))
            )
        )
    }
}
