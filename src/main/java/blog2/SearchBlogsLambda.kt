package blog2

import com.valdevel.domain_utils.data.BlogDomainDao
import com.valdevel.feature_utils.ui.blog.BlogViewModel
import ui.LoadingIndicator
import app.blog.repository.BlogRepository
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.fragment.actions.ErrorState
import state.SuccessState
import usecase.TaxUtilsUseCaseImpl

/**
 * This calls updateBlog with page as its first argument. categoryIndex must be a valid index into
 * categories, or the lookup throws before any request.
 */
suspend fun BlogViewModel.searchBlogs(
    page: Int,
    categoryIndex: Int,
    title: String,
    description: String,
    tags: ArrayList<String>,
    status: Int,
    reason: String,
) {
    LoadingIndicator.show(errorState)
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
        errorState.j(SuccessState(result.value as BlogDomainDao))
    }
    if (result is Failure) {
        errorState.j(ErrorState(result.error.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.showApiLoading(errorState)
    }
}
