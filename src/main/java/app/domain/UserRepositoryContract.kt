package app.domain

/**
 * The stored user and the profile calls of the account area (UserRepository).
 */
interface UserRepositoryContract {
    suspend fun getSavedUser(): Any?

    suspend fun submitUserProfile(name: String?, waNumber: String?): Any?

    suspend fun requestOtp(): Any?
}
