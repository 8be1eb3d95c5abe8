/*
 * Holds four text views and a WebView passed by the caller; no root is stored, so getRoot works it
 * out from the WebView's parent on every call.
 */
package app.bindings.tax;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull TextView headerText, @NonNull TextView bodyText,
            @NonNull TextView footerText,
            @NonNull TextView titleText, @NonNull WebView webView) {
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    public android.view.View getRoot() {
        // Null when webView has no parent; the cast expects that parent to be a View.
        return (android.view.View) webView.getParent();
    }
}
