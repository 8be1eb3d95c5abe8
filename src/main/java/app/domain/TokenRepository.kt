package app.domain

import com.valdevel.domain_user.data.LoginDomainDao
import result.ApiResult

/**
 * The session's client side of the account API (UserApiClient): what SessionRepository holds as
 * its localStore.
 */
interface TokenRepository {
    /** Logs in with the OTP sent to [userIdentifier]. */
    suspend fun verifyOtp(userIdentifier: String?, otp: String?): ApiResult<LoginDomainDao>

    /** Asks the server to send an OTP to [deviceId] (the e-mail) through sender [userId]; Success carries its yes/no. */
    suspend fun fetchUserById(userId: Int, deviceId: String): ApiResult<Boolean?>
}
