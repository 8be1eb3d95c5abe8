package app.session

import android.text.TextUtils
import app.api.ApiUrls
import app.auth.signup.GetUserProfileParallel
import app.auth.signup.PublicAuthFailedLambda
import app.auth.signup.UserDomainTypeToken
import app.auth.signup.UserRepository
import app.auth.signup.UserRepositoryImpl
import app.auth.token.TokenRepository
import app.config.PreferenceStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SessionRepository(
    private val repository: UserRepository,
    private val localStore: TokenRepository
) : SessionDataSource {
    override suspend fun restoreSession(): Any? {
        // This cast throws ClassCastException unless repository is a UserRepositoryImpl.
        val userRepository = repository as UserRepositoryImpl
        val userId = Ref.ObjectRef<String>()
        val checksum = Ref.ObjectRef<String>()
        val key = ApiUrls.baseUrl
        val type = UserDomainTypeToken().type
        // fills userId and checksum from the stored session
        runBlocking(block = GetUserProfileParallel(userRepository, key, type, userId, checksum, null))
        // When both values are non-empty, the stored key, user data and token are cleared and
        // PublicAuthFailedLambda runs on the background dispatcher; otherwise the saved user is
        // returned.
        return if (!TextUtils.isEmpty(userId.element) && !TextUtils.isEmpty(checksum.element)) {
            PreferenceStore.clearKey(key)
            PreferenceStore.removeValue("USER_DATA")
            // Each value is removed and then also written as null.
            PreferenceStore.putValue("USER_DATA", null)
            PreferenceStore.removeValue("USER_TOKEN")
            PreferenceStore.putValue("USER_TOKEN", null)
            withContext(userRepository.dispatchers().background(), PublicAuthFailedLambda(2, null))
        } else userRepository.getSavedUser()
    }
}
