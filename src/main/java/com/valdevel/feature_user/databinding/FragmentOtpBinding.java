package com.valdevel.feature_user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of fragment_otp, found by otp.OtpBinder: the send button (btn_send_otp), the code
 * field (et_otp), the description (tv_otp_email), the countdown and the resend row (ll_resend:
 * by e-mail tv_resend_email, "or" tv_separated_method, by WhatsApp tv_resend_wa).
 */
public final class FragmentOtpBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button btnBack;
    public final EditText etOtp;
    public final LinearLayout layoutResend;
    public final TextView tvCountdown;
    public final TextView tvDescription;
    public final TextView btnResend;
    public final TextView tvChangeSender;
    public final TextView changeSenderLabel;

    public FragmentOtpBinding(RelativeLayout rootView, Button btnBack, EditText etOtp,
            LinearLayout layoutResend, TextView tvCountdown, TextView tvDescription,
            TextView btnResend, TextView tvChangeSender, TextView changeSenderLabel) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etOtp = etOtp;
        this.layoutResend = layoutResend;
        this.tvCountdown = tvCountdown;
        this.tvDescription = tvDescription;
        this.btnResend = btnResend;
        this.tvChangeSender = tvChangeSender;
        this.changeSenderLabel = changeSenderLabel;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
