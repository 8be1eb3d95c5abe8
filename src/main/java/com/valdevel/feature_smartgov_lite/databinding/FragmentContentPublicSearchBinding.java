package com.valdevel.feature_smartgov_lite.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdevel.feature_smartgov_lite.R;

/**
 * The views of fragment_content_public_search: ticket number, on-device captcha with its reload
 * button, and the header that the standalone screen hides.
 */
public final class FragmentContentPublicSearchBinding implements ViewBinding {
    public final LinearLayout layoutRoot;
    public final Button btnSearch;
    public final TextInputEditText etCaptcha;
    public final TextInputEditText etTicketNumber;
    public final TextInputLayout tilCaptcha;
    public final ImageView btnRefreshCaptcha;
    public final TextView tvCaptcha;
    public final TextView extraSection;

    public FragmentContentPublicSearchBinding(LinearLayout layoutRoot, Button btnSearch, TextInputEditText etCaptcha,
            TextInputEditText etTicketNumber, TextInputLayout tilCaptcha, ImageView btnRefreshCaptcha, TextView tvCaptcha,
            TextView extraSection) {
        this.layoutRoot = layoutRoot;
        this.btnSearch = btnSearch;
        this.etCaptcha = etCaptcha;
        this.etTicketNumber = etTicketNumber;
        this.tilCaptcha = tilCaptcha;
        this.btnRefreshCaptcha = btnRefreshCaptcha;
        this.tvCaptcha = tvCaptcha;
        this.extraSection = extraSection;
    }

    @Override
    public LinearLayout getRoot() {
        return layoutRoot;
    }

    public static FragmentContentPublicSearchBinding bind(View rootView) {
        int id = R.id.btn_search;
        Button btnSearch = ViewBindings.findChildViewById(rootView, id);
        if (btnSearch != null) {
            id = R.id.et_captcha;
            TextInputEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (etCaptcha != null) {
                id = R.id.et_ticket;
                TextInputEditText etTicketNumber = ViewBindings.findChildViewById(rootView, id);
                if (etTicketNumber != null) {
                    id = R.id.il_captcha;
                    TextInputLayout tilCaptcha = ViewBindings.findChildViewById(rootView, id);
                    if (tilCaptcha != null) {
                        id = R.id.iv_reload;
                        ImageView btnRefreshCaptcha = ViewBindings.findChildViewById(rootView, id);
                        if (btnRefreshCaptcha != null) {
                            id = R.id.tv_captcha;
                            TextView tvCaptcha = ViewBindings.findChildViewById(rootView, id);
                            if (tvCaptcha != null) {
                                id = R.id.tv_header;
                                TextView extraSection = ViewBindings.findChildViewById(rootView, id);
                                if (extraSection != null) {
                                    return new FragmentContentPublicSearchBinding((LinearLayout) rootView, btnSearch,
                                            etCaptcha, etTicketNumber, tilCaptcha, btnRefreshCaptcha, tvCaptcha, extraSection);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
