package com.valdevel.feature_user.ui.otp

import com.valdevel.component_base_feature.BaseViewModel
import app.fragment.actions.SingleEventLiveData
import app.session.ApiClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import verification.SendOtpCoroutine
import verification.VerifyOtpCoroutine
import verification.WaOtpTypeCoroutine
import kotlin.coroutines.CoroutineContext

/**
 * Each request launches a coroutine whose result is posted to the matching SingleEventLiveData.
 * The fragment observes each one once per request.
 */
class OtpViewModel (
    val userUseCase: ApiClientHolder
) : BaseViewModel() {

    val send_otp_liveData = SingleEventLiveData()
    val verify_otp_liveData = SingleEventLiveData()
    val wa_otp_liveData = SingleEventLiveData()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    fun sendOtpJwt(destination: String?, senderType: Int) {
        launchCoroutine(SendOtpCoroutine(destination, senderType, this, null))
    }

    fun otp_login_request(destination: String?, otp:String) {
        launchCoroutine(VerifyOtpCoroutine(this, destination, otp, null))
    }

    fun wa_otp_type_request(){
        launchCoroutine(WaOtpTypeCoroutine(this, null))
    }
}
