package app.tax.sync

import com.valdevel.component_base_domain.HttpError
import messages.ErrorMessages
import result.ApiResult.Failure

/**
 * Returns a failure result with the network error message.
 */
internal class ErrorResultLambda2 {
    /**
     * Takes no input and always yields the network-error Failure.
     */
    suspend operator fun invoke(): Any {
        return Failure(HttpError(Throwable(ErrorMessages.networkError())))
    }
}
