package verification;

import android.view.View;

import com.valdevel.feature_user.ui.otp.OtpFragment;

/**
 * Resend by WhatsApp (tv_resend_wa, bound as tvChangeSender): a new code through sender 3,
 * WhatsApp.
 */
public final class SenderClickListener implements View.OnClickListener {
    public final OtpFragment fragment;

    public SenderClickListener(final View view, final OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.sendOtp(3);
    }
}
