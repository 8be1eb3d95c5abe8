package app.tax.sync

import messages.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import com.valdevel.component_base_domain.HttpError
import result.ApiResult.Failure

/**
 * Always yields a [Failure] carrying the invalid-response message.
 */
class ErrorResultLambda {

    /**
     * Every call returns the same invalid-response Failure, whatever scope is passed.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any {
        return Failure(HttpError(Throwable(ErrorMessages.invalidResponse())))
    }

}
