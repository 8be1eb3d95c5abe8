/*
 * Creates a blog through the repository's createBlog, sending the id of the category at
 * categoryIndex. The outcome is reported on errorState: a loading state first, then a Success
 * state holding the returned BlogDomainDao, or an ErrorState with the failure's throwable.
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

suspend fun BlogViewModel.fetchBlogsByCategory(
    categoryIndex: Int,
    title: String,
    description: String,
    tags: ArrayList<String>,
    status: String,
) {
    LoadingIndicator.postLoading(errorState)
    val result =
        ((taxUtilsUseCase as TaxUtilsUseCaseImpl).api as BlogRepository)
            .createBlog(categories[categoryIndex].id, title, description, tags, 1, status)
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
