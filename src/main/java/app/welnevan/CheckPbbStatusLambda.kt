/*
 * Suspend function object that fetches attachments for one id through the view model's common use
 * case and reports the outcome on jenisOpOptions. It marks jenisOpOptions with loading() first,
 * then sets Success(true) or an ErrorState carrying the default message.
 */
package app.welnevan

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import app.livedata.loading
import messages.ErrorMessages
import result.ApiResult
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel

internal class CheckPbbStatusLambda(
    private val viewModel: WelneVanViewModel,
    private val pbbId: Long,
) : suspend () -> Unit {
    /** The form the request listeners build it in (with the continuation the call would resume). */
    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: WelneVanViewModel, pbbId: Long, continuation: Any?) : this(viewModel, pbbId)

    override suspend fun invoke() {
        viewModel.jenisOpOptions.loading()
        val result = viewModel.commonUseCase.getAttachments(pbbId)
        // The fetched value is not kept; only the fact of success is published. A result that is
        // neither Success nor Failure leaves jenisOpOptions as loading() set it.
        if (result is ApiResult.Success) {
            result.value
            viewModel.jenisOpOptions.value = Success(true)
        }
        if (result is ApiResult.Failure) {
            viewModel.jenisOpOptions.value = ErrorState(
                Throwable(ErrorMessages.defaultMessage()),
            )
        }
    }
}
