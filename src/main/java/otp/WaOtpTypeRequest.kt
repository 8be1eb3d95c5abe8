/*
 * Fetches the WhatsApp OTP type through the session repository's repository and reports it on
 * wa_otp_liveData. It posts loading first, then the WaOtpTypeDomainDao on success, the failure's
 * throwable as an error, or an empty state if the result is still loading.
 */
package otp

import com.valdevel.domain_user.data.WaOtpTypeDomainDao
import com.valdevel.feature_user.ui.otp.OtpViewModel
import app.session.SessionRepository
import ui.LoadingIndicator
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult

suspend fun WaOtpTypeRequest(viewModel: OtpViewModel) {
    LoadingIndicator.postLoading(viewModel.wa_otp_liveData)
    val result = (viewModel.userUseCase as SessionRepository).repository.requestOtp()
    if (result is ApiResult.Success<*>) {
        val data = result.data as WaOtpTypeDomainDao

        viewModel.wa_otp_liveData.postValue(Success(data))
    }
    if (result is ApiResult.Failure) {
        val err = result.error

        viewModel.wa_otp_liveData.postValue(ErrorState(err.throwable))
    }

    if (result is ApiResult.ApiLoading) {
        LoadingIndicator.postEmpty(viewModel.wa_otp_liveData)
    }
}
