/*
 * Each call builds a new ApiResult.Failure holding an HttpError around a Throwable with
 * ErrorMessages.defaultMessage().
 */
package app.draft2

import result.ApiResult
import messages.ErrorMessages
import com.valdevel.component_base_domain.HttpError

class NetworkErrorLambda {
    suspend operator fun invoke(): ApiResult.Failure {
        return ApiResult.Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
