/*
 * Returns a fixed Failure for failed public authentication, wrapping an HttpError whose message is
 * the string resource fetched through the application context on each call, so it follows the
 * app's current locale.
 */
package app.auth.signup

import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import f5.StringIds
import kotlinx.coroutines.CoroutineScope
import result.ApiResult
import result.ApiResult.Failure

class PublicAuthFailedLambda {
    suspend operator fun invoke(scope: CoroutineScope): ApiResult<UserDomainDao?> {
        return Failure(
            HttpError(
                Throwable(
                    ValdevelApp.context.getString(
                        StringIds.error_message_public_failed_auth
                    )
                )
            )
        )
    }
}
