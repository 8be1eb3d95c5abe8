package com.valdevel.feature_tax_object.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The manual payment screen (layout fragment_manual_payment): the amount, the bill-detail and
 * terms links, the bill number and the instructions page.
 */
public final class FragmentManualPaymentBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView headerText;
    public final TextView bodyText;
    public final TextView footerText;
    public final TextView titleText;
    public final WebView webView;

    public FragmentManualPaymentBinding(RelativeLayout rootView, TextView headerText, TextView bodyText, TextView footerText, TextView titleText, WebView webView) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
