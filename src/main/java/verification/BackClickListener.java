package verification;

import android.view.View;

import com.valdevel.feature_user.ui.otp.OtpFragment;

/**
 * The OTP form's send button (btn_send_otp, bound as btnBack): sends the typed code for
 * verification.
 */
public final class BackClickListener implements View.OnClickListener {
    public final OtpFragment fragment;

    public BackClickListener(final View view, final OtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        fragment.verifyOtp();
    }
}
