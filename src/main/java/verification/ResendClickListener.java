package verification;

import android.view.View;

import com.valdevel.feature_user.ui.otp.OtpFragment;

/**
 * Resend by e-mail (tv_resend_email, bound as btnResend): a new code through sender 2, the
 * e-mail.
 */
public final class ResendClickListener implements View.OnClickListener {
    public final OtpFragment fragment;

    public ResendClickListener(final View view, final OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.sendOtp(2);
    }
}
