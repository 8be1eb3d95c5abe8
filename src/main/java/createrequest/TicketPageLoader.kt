/*
 * Requests a page of categories with limit 30 from the remote repository and appends it to
 * filteredCategories, using the list's current size as the offset so repeated calls page forward.
 * With reset the list is cleared first, so the request starts at offset 0 and the flag is also
 * passed to the repository. Observers of filteredCategoriesLive receive only the new page.
 */
package createrequest

import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success as ApiSuccess
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import kotlinx.coroutines.delay
import app.garrodor.ticket.GarrodorRemoteRepository
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import usecase.ApiWrapper
import ui.LoadingIndicator
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao

/**
 * Loads the next page of 30 items into the view model, starting over
 * when [reset] is set.
 */
class TicketPageLoader(
    private val viewModel: CreateMyRequestViewModel,
    private val reset: Boolean,
    private val cityId: Int,
    private val parentId: Int?,
    private val categoryType: Int,
    private val keyword: String?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.show(viewModel.filteredCategoriesLive)
        delay(100)

        if (reset) {
            viewModel.filteredCategories.clear()
        }

        // Example: after two pages of 30, offset is 60; after a reset it is 0.
        val offset = viewModel.filteredCategories.size
        val limit = 30
        val ret = ((viewModel.useCase as ApiWrapper).repository as GarrodorRemoteRepository).fetchTicketCategories(
            cityId,
            parentId,
            categoryType,
            offset,
            limit,
            keyword,
            reset,
        )

        when (ret) {
            is ApiSuccess -> {
                val data = ret.data
                viewModel.filteredCategories.addAll(data as List<CategoryDomainDao>)
                viewModel.filteredCategoriesLive.j(Success(data))
            }

            is Failure -> {
                // A failed page adds nothing, so the next call asks for the same offset.
                viewModel.filteredCategoriesLive.j(ErrorState(ret.error.throwable))
            }

            is ApiLoading -> LoadingIndicator.hide(viewModel.filteredCategoriesLive)
        }
    }
}
