/*
 * Returns a fixed Failure: an HttpError wrapping a Throwable whose message is the default error
 * text from ErrorMessages.
 */
package app.auth.signup

import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_user.data.UserDomainDao
import kotlinx.coroutines.CoroutineScope
import messages.ErrorMessages
import result.ApiResult
import result.ApiResult.Failure

class ServiceErrorLambda {
    suspend operator fun invoke(scope: CoroutineScope): ApiResult<UserDomainDao?> {
        return Failure(HttpError(Throwable(ErrorMessages.defaultMessage())))
    }
}
