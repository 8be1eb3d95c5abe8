package otp

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import databinding.FragmentOtpBinding
import ji.q0_2
import app.resources.ViewIds
object OtpBinder : (View) -> FragmentOtpBinding {
    override fun invoke(view: View): FragmentOtpBinding {
        var id: Int = ViewIds.btn_send_otp
        do {
            val buttonSendOtp = q0_2.q(view, id) as Button? ?: break
            id = ViewIds.et_otp
            val etOtp = q0_2.q(view, id) as EditText? ?: break
            id = ViewIds.iv_check_otp
            q0_2.q(view, id) as ImageView? ?: break
            id = ViewIds.ll_form
            q0_2.q(view, id) as LinearLayout? ?: break
            id = ViewIds.ll_resend
            val llResend = q0_2.q(view, id) as LinearLayout? ?: break
            id = ViewIds.tv_countdown
            val tvCountdown = q0_2.q(view, id) as TextView? ?: break
            id = ViewIds.tv_otp
            q0_2.q(view, id) as TextView? ?: break
            id = ViewIds.tv_otp_email
            val tvOtpEmail = q0_2.q(view, id) as TextView? ?: break
            id = ViewIds.tv_resend_email
            val tvResendEmail = q0_2.q(view, id) as TextView? ?: break
            id = ViewIds.tv_resend_wa
            val tvResendWhatsApp = q0_2.q(view, id) as TextView? ?: break
            id = ViewIds.tv_separated_method
            val tvSeparatedMethod = q0_2.q(view, id) as TextView? ?: break
            view as RelativeLayout
            val binding = FragmentOtpBinding(
                buttonSendOtp, etOtp,
                llResend, tvCountdown, tvOtpEmail, tvResendEmail, tvResendWhatsApp,
                tvSeparatedMethod
            )
            return binding
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
