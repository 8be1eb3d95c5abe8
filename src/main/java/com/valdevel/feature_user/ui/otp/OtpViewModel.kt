/*
 * Starts the three OTP requests for the OTP screen, each through launchCoroutine on the main
 * dispatcher, with a null destination sent as an empty string. The request objects receive this
 * view model, and the screen observes the three single-event LiveData fields for their outcomes.
 */
package com.valdevel.feature_user.ui.otp

import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import app.session.ApiClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.fragment.actions.FragmentConstants
import otp.OtpJwtRequest
import otp.OtpLoginRequest
import otp.WaOtpTypeRequest
import kotlin.coroutines.CoroutineContext

class OtpViewModel (
    val userUseCase: ApiClientHolder
) : BaseViewModel() {

    val send_otp_liveData = SingleEventLiveData<FragmentConstants?>()
    val verify_otp_liveData = SingleEventLiveData<FragmentConstants?>()
    val wa_otp_liveData = SingleEventLiveData<FragmentConstants?>()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    fun sendOtpJwt(destination: String?, senderType: Int) {
        launchCoroutine { OtpJwtRequest(destination.orEmpty(), senderType, this) }
    }

    fun otp_login_request(destination: String?, otp:String) {
        launchCoroutine { OtpLoginRequest(this, destination.orEmpty(), otp) }
    }

    fun wa_otp_type_request(){
        launchCoroutine { WaOtpTypeRequest(this) }
    }
}
