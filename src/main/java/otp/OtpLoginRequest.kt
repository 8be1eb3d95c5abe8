/*
 * Verifies an entered OTP for a user through the session repository's local store and reports on
 * verify_otp_liveData. It posts loading first, then after a 100 ms pause either the LoginDomainDao
 * on success, the failure's throwable as an error, or an empty state if the result is still
 * loading.
 */
package otp

import com.valdevel.domain_user.data.LoginDomainDao
import com.valdevel.feature_user.ui.otp.OtpViewModel
import kotlinx.coroutines.delay
import app.session.SessionRepository
import ui.LoadingIndicator
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult

suspend fun OtpLoginRequest(
    viewModel: OtpViewModel,
    userId: String,
    otpCode: String
) {
    LoadingIndicator.postLoading(viewModel.verify_otp_liveData)
    delay(100L)
    val result = (viewModel.userUseCase as SessionRepository).localStore.verifyOtp(userId, otpCode)
    if (result is ApiResult.Success<*>) {
        val domain = result.data as LoginDomainDao
        viewModel.verify_otp_liveData.postValue(Success(domain))
    }
    if (result is ApiResult.Failure) {
        val err = result.error

        viewModel.verify_otp_liveData.postValue(ErrorState(err.throwable))
    }

    if (result is ApiResult.ApiLoading) {
        LoadingIndicator.postEmpty(viewModel.verify_otp_liveData)
    }
}
