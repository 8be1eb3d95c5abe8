/*
 * Builds a FragmentOtpBinding from an inflated OTP layout by looking up each required child view
 * by its resource ID, and fails fast if any of them is absent. As a function object, it can be
 * passed wherever a (View) -> FragmentOtpBinding is expected.
 */
package otp

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_user.databinding.FragmentOtpBinding
import app.resources.ViewIds
object OtpBinder : (View) -> FragmentOtpBinding {
    override fun invoke(view: View): FragmentOtpBinding {
        var id: Int = ViewIds.btn_send_otp
        // The do/while(false) block lets any failed lookup break out to the single throw below,
        // with id still holding the ID that was not found.
        do {
            val buttonSendOtp = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = ViewIds.et_otp
            val etOtp = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: break
            id = ViewIds.iv_check_otp
            // Some views are looked up only to confirm they exist; their results are not passed to
            // the binding constructor.
            ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: break
            id = ViewIds.ll_form
            ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: break
            id = ViewIds.ll_resend
            val llResend = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: break
            id = ViewIds.tv_countdown
            val tvCountdown = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = ViewIds.tv_otp
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = ViewIds.tv_otp_email
            val tvOtpEmail = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = ViewIds.tv_resend_email
            val tvResendEmail = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = ViewIds.tv_resend_wa
            val tvResendWhatsApp = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            id = ViewIds.tv_separated_method
            val tvSeparatedMethod = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            // This cast requires the layout's top view to be a RelativeLayout; otherwise it throws
            // ClassCastException instead of the NullPointerException below.
            val root = view as RelativeLayout
            val binding = FragmentOtpBinding(
                root, buttonSendOtp, etOtp,
                llResend, tvCountdown, tvOtpEmail, tvResendEmail, tvResendWhatsApp,
                tvSeparatedMethod
            )
            return binding
        } while (false)
        // Reached only after a break; getResourceName turns the missing ID into its resource name
        // for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
