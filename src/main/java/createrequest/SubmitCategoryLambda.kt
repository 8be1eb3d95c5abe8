/*
 * Fetches one page of the ticket list for an area and picks out the category whose id equals
 * categoryId. A match is stored in the view model's selectedCategoryHandle and posted as Success.
 * A page without that id posts a generic "something went wrong" error. A failed call posts its
 * throwable, and a loading result hides the indicator.
 */
package createrequest

import result.ApiResult
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import ui.LoadingIndicator
import kotlinx.coroutines.delay
import app.garrodor.ticket.GarrodorRemoteRepository
import app.resources.StringResources as GarrodorStrings
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import usecase.ApiWrapper

class SubmitCategoryLambda(
    private val viewModel: CreateMyRequestViewModel,
    private val areaId: Int,
    private val page: Int,
    private val sessionId: Int?,
    private val isFirstPage: Boolean,
    private val categoryId: Int
) {
    suspend fun run() {
        // Loading is shown before the delay and the request, so the UI reflects the pending lookup
        // immediately.
        LoadingIndicator.show(viewModel.categoryLoadStateLive)
        delay(100)

        // Only areaId, page, sessionId and isFirstPage vary between calls; the two true flags and
        // the null are the same every time.
        val response = ((viewModel.useCase as ApiWrapper).repository as GarrodorRemoteRepository).fetchTicketList(
            areaId,
            page,
            true,
            sessionId,
            true,
            null,
            isFirstPage
        )

        when (response) {
            is ApiResult.Success -> {
                @Suppress("UNCHECKED_CAST")
                val category = (response.value as List<CategoryDomainDao>)
                    .lastOrNull { it.id == categoryId }
                if (category != null) {
                    // The handle is set before Success is posted, so it already holds the category
                    // when observers react.
                    viewModel.selectedCategoryHandle.set(category)
                    viewModel.categoryLoadStateLive.j(Success(category))
                } else {
                    // A successful page that lacks the id is reported as a generic error, not as
                    // an empty success.
                    viewModel.categoryLoadStateLive.j(
                        ErrorState(
                            Throwable(
                                ValdevelApp.appContext!!.getString(
                                    GarrodorStrings.error_message_something_went_wrong_please_try_again
                                )
                            )
                        )
                    )
                }
            }

            is ApiResult.Failure -> viewModel.categoryLoadStateLive.j(ErrorState(response.error.throwable))

            is ApiResult.ApiLoading -> LoadingIndicator.hide(viewModel.categoryLoadStateLive)
        }
    }
}
