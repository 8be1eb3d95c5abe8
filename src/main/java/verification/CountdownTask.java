package verification;

import com.valdevel.feature_user.ui.otp.OtpFragment;

/**
 * The OTP screen's one-second tick: startCountdown shows the time left and posts the next tick,
 * or shows the resend row once the stored deadline has passed.
 */
public final class CountdownTask implements Runnable {
    public final OtpFragment fragment;
    public final int kind;

    public CountdownTask(final OtpFragment fragment, final int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            fragment.startCountdown();
        }
    }
}
