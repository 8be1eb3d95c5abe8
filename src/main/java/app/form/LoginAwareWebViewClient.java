/*
 * Decides, per WebView callback, whether one form element's embedded page stays visible or gives
 * way to its error layout. Load and HTTP errors only flip visibility. A Google sign-in URL, caught
 * both when navigation starts and when a page finishes, also puts the cant-access message on a
 * text view inside the error layout. That text view is found by a tag built from the element, and
 * both the message string and the intent launch use the host fragment's context.
 */
package app.form;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdevel.domain_form_builder.data.ElementDomainDao;

import text.StringUtils;

import app.resources.StringResources;

/**
 * Replaces the web view with the error layout on main-frame load errors and HTTP errors, and on Google sign-in
 * pages. Links containing youtube.com are handed to an ACTION_VIEW intent.
 */
public final class LoginAwareWebViewClient extends WebViewClient {
    public final WebView webView;
    public final LinearLayout errorLayout;
    public final ElementDomainDao element;
    /**
     * Host fragment; only its context is used, to read strings and to start activities.
     */
    public final FormBuilderFragment host;

    public LoginAwareWebViewClient(WebView webView, LinearLayout linearLayout,
                                   ElementDomainDao elementDomainDao, FormBuilderFragment formBuilderRenderer) {
        super();
        this.webView = webView;
        this.errorLayout = linearLayout;
        this.element = elementDomainDao;
        this.host = formBuilderRenderer;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // a Google sign-in page means the content cannot be shown; show the error layout instead
        if (url != null && (StringUtils.contains(url, "https://accounts.google.com/ServiceLogin",
                false) || StringUtils.contains(url, "https://accounts.google.com/InteractiveLogin",
                false) || StringUtils.contains(url, "https://accounts.google.com/v3/signin",
                false))) {
            // A match only toggles visibility and text; the WebView is not stopped, and nothing
            // here makes it visible again.
            this.webView.setVisibility(View.GONE);
            LinearLayout linearLayout = this.errorLayout;
            linearLayout.setVisibility(View.VISIBLE);
            String str = FormBuilderConstants.formKeyPrefix;
            // findViewWithTag searches the error layout's subtree for a view whose tag equals the
            // element's key; when none matches, the null check keeps the layout's default text.
            TextView textView = (TextView) linearLayout.findViewWithTag(FormBuilderConstants.getMediaErrorLayoutTextKey(this.element));
            if (textView != null) {
                textView.setText(this.host.context.getString(StringResources.error_message_cant_access));
            }
        }
    }

    /**
     * A main-frame load error hides the page, and nothing in this class shows it again.
     */
    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                      WebResourceError webResourceError) {
        // Failures of sub-resources such as images or scripts are ignored; only the page's own
        // document triggers the swap.
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        this.webView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
                                          WebResourceResponse webResourceResponse) {
        // Same rule for HTTP error responses (status 400 or above): a failing sub-resource leaves
        // the page visible.
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        this.webView.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request skips both checks and gets the base behaviour.
        if (request != null) {
            String uri = request.getUrl().toString();
            // Returning true cancels the load inside the WebView, so a youtube.com link opens only
            // through the intent. The test is a substring match, so any URL containing that text
            // qualifies.
            if (StringUtils.contains(uri, "youtube.com", false)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                this.host.context.startActivity(intent);
                return true;
            }
            // Unlike the youtube.com case this does not return early: the error layout is shown,
            // the base result of false lets the WebView load the sign-in page anyway, and
            // onPageFinished repeats the swap when it completes.
            if (StringUtils.contains(uri, "https://accounts.google.com/ServiceLogin", false) || StringUtils.contains(uri, "https://accounts.google.com/InteractiveLogin", false) || StringUtils.contains(uri, "https://accounts.google.com/v3/signin", false)) {
                this.webView.setVisibility(View.GONE);
                LinearLayout linearLayout = this.errorLayout;
                linearLayout.setVisibility(View.VISIBLE);
                String str = FormBuilderConstants.formKeyPrefix;
                TextView textView = (TextView) linearLayout.findViewWithTag(FormBuilderConstants.getMediaErrorLayoutTextKey(this.element));
                if (textView != null) {
                    textView.setText(this.host.context.getString(StringResources.error_message_cant_access));
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
