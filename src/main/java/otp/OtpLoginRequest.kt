package otp

import com.valdevel.domain_user.data.LoginDomainDao
import com.valdevel.feature_user.ui.otp.OtpViewModel
import kotlinx.coroutines.delay
import livedata.setEmpty
import livedata.setLoading
import app.session.SessionRepository
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult

suspend fun OtpLoginRequest(
    viewModel: OtpViewModel,
    userId: String,
    otpCode: String
) {
    viewModel.verifyLiveData.setLoading()
    delay(100L)
    val result = (viewModel.userUseCase as SessionRepository).localStore.verifyOtp(userId, otpCode)
    if (result is ApiResult.Success) {
        val domain = result.data as LoginDomainDao
        viewModel.verifyLiveData.j(Success(domain))
    }
    if (result is ApiResult.Failure) {
        val err = result.error

        viewModel.verifyLiveData.j(ErrorState(err.throwable))
    }

    if (result is ApiResult.ApiLoading) {
        viewModel.verifyLiveData.setEmpty()
    }
}
