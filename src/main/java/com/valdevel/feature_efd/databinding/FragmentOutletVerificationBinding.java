package com.valdevel.feature_efd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_outlet_verification (bound by efd.outlet.verification.OutletVerificationBinder).
 * The screen names the same views by their role: primaryButton is btn_failed (register again),
 * secondaryButton btn_success (refresh / enter), iconView iv_image, titleText tv_title and
 * subtitleText tv_detail.
 */
public final class FragmentOutletVerificationBinding implements ViewBinding {
    @NonNull public final Button btnFailed;
    @NonNull public final Button btnSuccess;
    @NonNull public final ImageView ivImage;
    @NonNull public final TextView tvDetail;
    @NonNull public final TextView tvTitle;
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;
    @NonNull public final ImageView iconView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    public FragmentOutletVerificationBinding(@NonNull Button btnFailed, @NonNull Button btnSuccess,
            @NonNull ImageView ivImage, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
        this.btnFailed = btnFailed;
        this.btnSuccess = btnSuccess;
        this.ivImage = ivImage;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
        this.primaryButton = btnFailed;
        this.secondaryButton = btnSuccess;
        this.iconView = ivImage;
        this.titleText = tvTitle;
        this.subtitleText = tvDetail;
    }

    /** The layout's root, the RelativeLayout that holds the image. */
    @Override
    @NonNull
    public View getRoot() {
        return (View) ivImage.getParent();
    }
}
