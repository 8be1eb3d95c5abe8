/*
 * Restores a session by choosing between the user saved by UserRepository and a public session
 * cached under ApiUrls.baseUrl. GetUserProfileParallel reads that cache into the Ref holders. If
 * the cache yields both an id and an e-mail, the cache entry, USER_DATA and USER_TOKEN are cleared
 * and PublicAuthFailedLambda runs on the background dispatcher. Otherwise the saved user is
 * returned. execute runs the same restore under the AuthUseCase name.
 */
package app.session

import android.text.TextUtils
import app.api.ApiUrls
import app.auth.signup.PublicAuthFailedLambda
import app.auth.signup.UserDomainTypeToken
import app.auth.signup.UserApiClient
import app.auth.signup.UserRepository
import app.domain.TokenRepository
import usecase.AuthUseCase
import app.config.PreferenceStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_user.data.UserDomainDao
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope

class SessionRepository(
    val repository: UserRepository,
    val localStore: TokenRepository
) : SessionDataSource, AuthUseCase, ApiClientHolder {
    override suspend fun restoreSession(): Any? {
        val userRepository = repository
        val userId = Ref.ObjectRef<String>()
        val checksum = Ref.ObjectRef<String>()
        val key = ApiUrls.baseUrl
        val type = UserDomainTypeToken().type
        // fills userId and checksum from the stored session
        runBlocking(block = GetUserProfileParallel(userRepository, key, type, userId, checksum))
        // runBlocking returns only after the refs are filled, so they are complete when checked
        // here.
        return if (!TextUtils.isEmpty(userId.element) && !TextUtils.isEmpty(checksum.element)) {
            PreferenceStore.remove(key)
            PreferenceStore.remove("USER_DATA")
            PreferenceStore.put("USER_DATA", null)
            PreferenceStore.remove("USER_TOKEN")
            PreferenceStore.put("USER_TOKEN", null)
            // The restore result is then whatever PublicAuthFailedLambda returns for this
            // coroutine scope.
            withContext(userRepository.dispatcherProvider().backgroundDispatcher()) { PublicAuthFailedLambda()(this) }
        } else userRepository.getSavedUser()
    }

    override suspend fun execute(): Any? = restoreSession()

    /**
     * Both password calls cast localStore and throw ClassCastException if it is not a
     * UserApiClient.
     */
    override suspend fun resetPassword(password: String) = (localStore as UserApiClient).resetPassword(password)

    override suspend fun requestPasswordChange(email: String) = (localStore as UserApiClient).requestPasswordChange(email)
}

/**
 * Reads the public session cached under [key] (a user parsed as [type]) into [userId] and
 * [checksum] (its id and e-mail); both stay null when nothing readable is cached.
 */
class GetUserProfileParallel(
    private val repository: UserRepository,
    private val key: String,
    private val type: Type,
    private val userId: Ref.ObjectRef<String>,
    private val checksum: Ref.ObjectRef<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing cache entry returns early and leaves both refs null, which sends
        // restoreSession to getSavedUser.
        val cached = PreferenceStore.getString(key) ?: return
        val user = try {
            // Malformed JSON is caught and treated like a missing entry.
            ValdevelApp.gson.fromJson<UserDomainDao?>(cached, type)
        } catch (e: Exception) {
            null
        } ?: return
        // A user without an id yields a null userId, so restoreSession also takes the saved-user
        // branch.
        userId.element = user.id?.toString()
        checksum.element = user.email
    }
}
