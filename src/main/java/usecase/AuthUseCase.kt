package usecase

import app.session.SessionDataSource
import result.ApiResult

/**
 * The account operations that LoginViewModel runs (log in, register, restore the session);
 * SessionRepository carries them.
 */
interface AuthUseCase : SessionDataSource {
    /** Sets a new password for the signed-in user. */
    suspend fun resetPassword(password: String): ApiResult<Boolean>

    /** Asks the server to mail [email] a link for setting a new password. */
    suspend fun requestPasswordChange(email: String): ApiResult<Boolean>
}
