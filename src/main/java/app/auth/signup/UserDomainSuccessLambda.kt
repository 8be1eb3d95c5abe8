/*
 * Wraps the UserDomainDao given at construction in a Success on every call, doing nothing else.
 */
package app.auth.signup

import com.valdevel.domain_user.data.UserDomainDao
import kotlinx.coroutines.CoroutineScope
import result.ApiResult
import result.ApiResult.Success

class UserDomainSuccessLambda(
    private val userDao: UserDomainDao,
) {
    suspend operator fun invoke(scope: CoroutineScope): ApiResult<UserDomainDao> {
        return Success(userDao)
    }
}
