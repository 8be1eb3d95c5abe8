package otp

import com.valdevel.domain_user.data.WaOtpTypeDomainDao
import com.valdevel.feature_user.ui.otp.OtpViewModel
import livedata.setEmpty
import livedata.setLoading
import app.session.SessionRepository
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult

suspend fun WaOtpTypeRequest(viewModel: OtpViewModel) {
    viewModel.sendLiveData.setLoading()
    val result = (viewModel.userUseCase as SessionRepository).repository.requestOtp()
    if (result is ApiResult.Success) {
        val data = result.data as WaOtpTypeDomainDao

        viewModel.sendLiveData.j(Success(data))
    }
    if (result is ApiResult.Failure) {
        val err = result.error

        viewModel.sendLiveData.j(ErrorState(err.throwable))
    }

    if (result is ApiResult.ApiLoading) {
        viewModel.sendLiveData.setEmpty()
    }
}
