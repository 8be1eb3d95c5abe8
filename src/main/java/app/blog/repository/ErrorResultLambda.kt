/*
 * Builds a new Failure holding an HttpError with ErrorMessages.defaultMessage() each time it is
 * invoked.
 */
package app.blog.repository

import com.valdevel.component_base_domain.HttpError
import messages.ErrorMessages
import result.ApiResult.Failure

/**
 * Lambda producing a failure result
 */
class ErrorResultLambda() {
    public suspend operator fun invoke(): Any {
        return Failure(
            HttpError(
                Throwable(ErrorMessages.defaultMessage())
            )
        )
    }
}
