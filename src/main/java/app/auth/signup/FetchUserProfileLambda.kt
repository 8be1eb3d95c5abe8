/*
 * Runs the repository's cached fetch for endpoint with the given type, passing a block that runs
 * SyncUserProfileLambda with the same endpoint and refs, so those refs get filled when that sync
 * succeeds.
 */
package app.auth.signup

import com.valdevel.domain_user.data.UserDomainDao
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref

class FetchUserProfileLambda(
    private val repository: UserRepository,
    private val endpoint: String,
    private val type: Type,
    private val profileRef: Ref.ObjectRef<UserDomainDao.ProfileDomainDao?>,
    private val resultRef: Ref.ObjectRef<UserDomainDao?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.fetchWithCache<UserDomainDao?>(
            endpoint,
            type,
            { SyncUserProfileLambda(repository, endpoint, profileRef, resultRef)() },
        )
    }
}
