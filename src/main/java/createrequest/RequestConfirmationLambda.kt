/*
 * Confirms a draft request by deleting it from the device and reports the outcome on
 * uploadStateLive. The class is itself a suspend () -> Unit whose invoke runs the same steps as
 * run, so it can be passed wherever such a function is expected. It reaches DraftRepository
 * through the view model's commonUseCase cast to PaymentRepositoryImpl. Success posts
 * Success(true), and Failure posts a generic network error instead of the original cause.
 */
package createrequest

import result.ApiResult
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import payment.PaymentRepositoryImpl as CommonUseCaseImpl
import app.draft2.DraftRepository
import ui.LoadingIndicator
import messages.ErrorMessages
import app.fragment.actions.ErrorState
import app.fragment.actions.Success

class RequestConfirmationLambda(
    private val viewModel: CreateMyRequestViewModel,
    private val requestId: Long
) : suspend () -> Unit {

    /** The delete-draft dialog's form (DialogConfirmClickListener): draft [requestId] of [viewModel]. */
    @Suppress("UNUSED_PARAMETER")
    constructor(requestId: Long, viewModel: CreateMyRequestViewModel, continuation: Any?) : this(viewModel, requestId)

    /**
     * Delegates to run so invoking the object and calling run behave the same.
     */
    override suspend fun invoke() = run()
     suspend fun run() {
        // Results other than Success and Failure post nothing, leaving this loading state in
        // place.
        LoadingIndicator.show(viewModel.uploadStateLive)
        when (
            val response = ((viewModel.commonUseCase as CommonUseCaseImpl).draftRepository as DraftRepository)
                .confirmRequest(requestId)
        ) {
            is ApiResult.Success -> viewModel.uploadStateLive.j(Success(true))

            is ApiResult.Failure -> viewModel.uploadStateLive.j(ErrorState(Throwable(ErrorMessages.networkError())))

            else -> {}
        }
    }
}

/** The on-device drafts of the common use case (PaymentRepositoryImpl.repository). */
internal val CommonUseCaseImpl.draftRepository get() = repository

/** Draft [requestId] is done with: it is deleted from the device. */
internal suspend fun DraftRepository.confirmRequest(requestId: Long): ApiResult<Boolean> {
    // The deletion goes through a DraftDao obtained from Koin rather than through the receiver;
    // Success(true) is returned whenever deleteById returns without throwing.
    org.koin.java.KoinJavaComponent.get<app.draft.DraftDao>(app.draft.DraftDao::class.java).deleteById(requestId)
    return ApiResult.Success(true)
}
