/*
 * Asks the view model's use case to check verification for one nik and posts the outcome to
 * verificationLiveData. A loading marker is posted first, then Success, ErrorState or an empty
 * marker, depending on the ApiResult.
 */
package search.solmedor.ui

import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.CheckVerifSolmeDorDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import kotlinx.coroutines.delay
import ui.LoadingIndicator

suspend fun checkVerifSolmeDorCoroutine(
    viewModel: SearchSolmeDorViewModel,
    nik: String
) {

    LoadingIndicator.postLoading(viewModel.verificationLiveData)

    // The 100 ms pause lets the main thread deliver the loading value first. LiveData.postValue
    // keeps only the latest pending value, so a fast result posted at once could replace it before
    // it is seen.
    delay(100)

    // Any result type other than the three handled posts nothing, so the loading value posted
    // above stays in place.
    when (val result = viewModel.welreTixUseCase.checkVerifSolmeDor(nik)) {

        is ApiSuccess -> {
            viewModel.verificationLiveData.postValue(Success(result.value))
        }

        is Failure -> {
            viewModel.verificationLiveData.postValue(ErrorState(result.error.throwable))
        }

        is ApiLoading -> {
            LoadingIndicator.postEmpty(viewModel.verificationLiveData)
        }

        else -> {
        }
    }

}
