/*
 * Resuming asks the repository to request an OTP, through a private helper.
 */
package app.auth.signup

class RequestOtpContinuation(
    private val repository: UserRepository,
) {
    suspend fun resume() {
        requestOtp()
    }

    private suspend fun requestOtp() {
        repository.requestOtp()
    }
}
