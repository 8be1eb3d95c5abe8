/*
 * View binding for a screen with a web view that keeps only the LinearLayout container, the
 * progress bar and the WebView. The other constructor arguments are accepted and dropped, and
 * getRoot walks up from the kept layout instead of storing a root reference.
 */
package app.binding2;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final LinearLayout layout;
    public final ProgressBar progressBar;
    public final WebView webView;

    /**
     * Argument names do not match their roles: the LinearLayout arrives as webView and the WebView
     * as fragmentBackLayout, so argument order, not naming, decides which field gets which view.
     */
    public WebViewBinding(RelativeLayout rootView, TextView button2, Button button4, Button layout2, ImageView imageView, ImageView message, SubsamplingScaleImageView amount, LinearLayout webView, ProgressBar progressBar, TextView webView2, TextView method2, TextView authority, WebView fragmentBackLayout) {
        this.layout = webView;
        this.progressBar = progressBar;
        this.webView = fragmentBackLayout;
    }

    @Override
    public View getRoot() {
        return layout.getRootView();
    }
}
