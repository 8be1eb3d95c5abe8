/*
 * Fetches the blog categories, replaces the contents of categories with them and posts a Success
 * state carrying the list on loadingState. A failure posts an ErrorState instead.
 */
package blog2

import com.valdevel.domain_utils.data.BlogCategoryDomainDao
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import ui.LoadingIndicator
import app.blog.repository.BlogRepository
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.fragment.actions.ErrorState
import app.fragment.actions.Success as SuccessState
import app.profile.ProfileLoader as TaxUtilsUseCaseImpl

suspend fun BlogViewModel.fetchCategories() {
    LoadingIndicator.postLoading(loadingState)
    val result = ((taxUtilsUseCase as TaxUtilsUseCaseImpl).api as BlogRepository).fetchCategories()
    if (result is Success) {
        val response = result.value as List<BlogCategoryDomainDao>
        // categories is the list that fetchBlogsByCategory and searchBlogs index by categoryIndex,
        // so this must complete before those run. Clearing first keeps repeated fetches from
        // duplicating entries.
        categories.clear()
        categories.addAll(response)
        loadingState.postValue(SuccessState(response))
    }
    if (result is Failure) {
        loadingState.postValue(ErrorState(result.error.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.postEmpty(loadingState)
    }
}
