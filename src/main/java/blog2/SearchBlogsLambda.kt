/*
 * Sends an update through the repository's updateBlog, passing page as its first argument along
 * with the category id at categoryIndex. The outcome is reported on errorState, as in the create
 * path: loading first, then Success with the returned BlogDomainDao, or ErrorState with the
 * failure's throwable.
 */
package blog2

import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import ui.LoadingIndicator
import app.blog.repository.BlogRepository
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.fragment.actions.ErrorState
import app.fragment.actions.Success as SuccessState
import app.profile.ProfileLoader as TaxUtilsUseCaseImpl

suspend fun BlogViewModel.searchBlogs(
    page: Int,
    categoryIndex: Int,
    title: String,
    description: String,
    tags: ArrayList<String>,
    status: Int,
    reason: String,
) {
    LoadingIndicator.postLoading(errorState)
    val result =
        ((taxUtilsUseCase as TaxUtilsUseCaseImpl).api as BlogRepository).updateBlog(
            page,
            categories[categoryIndex].id,
            title,
            description,
            tags,
            status,
            reason
        )
    if (result is Success) {
        errorState.postValue(SuccessState(result.value as BlogDomainDao))
    }
    if (result is Failure) {
        errorState.postValue(ErrorState(result.error.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.postEmpty(errorState)
    }
}
