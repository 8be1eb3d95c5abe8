/*
 * Serves as a shared WebViewClient for ten screens, and an integer kind picks the screen and its
 * behaviour in each callback. Navigation, resource loading and page completion are routed through
 * one switch per callback, which casts target to the matching fragment or activity. Several
 * screens debounce work on page finish or resource load by removing their previously posted
 * runnable and posting a new one after one second on their own handler. Most screens also choose
 * on page finish between showing the page and showing a no-connection layout. The video-call
 * screen also finishes its loading UI and may start a timeout.
 */
package app.binding3;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.s0_2;
import androidx.appcompat.app.s_2;

import com.airbnb.lottie.LottieAnimationView;
import com.valdevel.feature_garrodor.ui.create.webview.WebviewDetailFragment;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;
import com.valdevel.feature_tax_object.ui.TaxMapFragment;
import com.valdevel.feature_tax_object.ui.payment.invoice.TaxInvoiceFragment;
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment;
import com.valdevel.feature_tax_object.ui.payment.qris.bankJateng.QRISBankJatengFragment;
import com.valdevel.feature_utils.ui.blog.details.BlogDetailFragment;
import com.valdevel.feature_utils.ui.faq.FaqFragment;
import com.valdevel.feature_utils.ui.termCondition.TermConditionFragment;
import com.valdevel.feature_vcall.ui.VideoCallActivity;

import text.StringReplacer;
import text.StringUtils;

import app.network.NetworkUtil;

import binding.VideoCallBinding;


import app.config.PreferenceStore;

import app.tax.DefaultArgsStub;

import fileviewer.listeners.FileViewerConfig;

import kotlin.reflect.KProperty;

import ui.LoadingIndicator;

public final class FragmentWebViewClient extends WebViewClient {
    // Selects the screen this client serves; target is that screen.
    public final int kind;
    public final Object target;

    /**
     * The kind numbering is 0 web view detail, 1 file viewer, 2 tax map, 3 tax invoice, 4 manual
     * payment, 5 QRIS payment, 6 blog detail, 7 FAQ, 8 terms and conditions, 9 video call; target
     * must be of the class its kind expects, or the casts throw.
     */
    public FragmentWebViewClient(Object target,int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * This legacy string overload adds behaviour only for kinds 4, 6 and 9; every other kind falls
     * through to the platform default.
     */
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {

        switch (this.kind){

            // For manual payment, a URL that starts with "http" opens in an external app through a
            // VIEW intent. Returning true keeps the page from loading in this web view, and a URL
            // that does not start with "http" is dropped.
            case 4:
                if (!TextUtils.isEmpty(str) && LoadingIndicator.startsWith(str, "http", false)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(str));
                    ((ManualPaymentFragment) target).startActivity(intent);
                }
                return true;

            // For the blog screen, the fragment's handleUrl gives the result; an empty URL is
            // blocked by returning true.
            case 6:
                return !TextUtils.isEmpty(str) ? BlogDetailFragment.handleUrl((BlogDetailFragment) target, str) : true;

            // For the video call, the URL is loaded into the activity's own web view and false is
            // returned; only an empty URL returns true.
            case 9:
                if (!TextUtils.isEmpty(str)) {
                    VideoCallBinding videoCallBinding = ((VideoCallActivity) target).binding;
                    videoCallBinding.webView.loadUrl(str);
                    return false;
                }
                return true;

            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }

    }

    /**
     * This request overload covers every kind; kinds without their own case fall into the
     * video-call default.
     */
    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {

        switch (this.kind){

            // Kinds 0, 2, 3, 5, 7 and 8 all reload the requested URL in the same web view and
            // return true, so links never leave the app.
            case 0:
                Uri url = webResourceRequest.getUrl();
                if (webView != null) {
                    webView.loadUrl(url.toString());
                }
                return true;

            // For the file viewer, returning false lets the WebView load the request itself.
            case 1:
                return false;

            case 2:
                Uri url2 = webResourceRequest.getUrl();
                if (webView != null) {
                    webView.loadUrl(url2.toString());
                }
                return true;

            case 3:
                Uri url3 = webResourceRequest.getUrl();
                if (webView != null) {
                    webView.loadUrl(url3.toString());
                }
                return true;

            // For manual payment, the test is a contains check on "http", which is looser than the
            // startsWith check in the string overload.
            case 4:
                Uri url4 = webResourceRequest.getUrl();
                if (url4 != null && StringUtils.contains("" + url4, "http", false)) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(url4);
                    ((ManualPaymentFragment) this.target).startActivity(intent);
                }
                return true;

            case 5:
                Uri url5 = webResourceRequest.getUrl();
                if (webView != null) {
                    webView.loadUrl(url5.toString());
                }
                return true;

            // The blog case passes the URL to handleUrl, and a request with a null URL returns
            // true.
            case 6:
                Uri url6 = webResourceRequest.getUrl();
                return webResourceRequest.getUrl() != null ? BlogDetailFragment.handleUrl((BlogDetailFragment) target, url6.toString()) : true;

            case 7:
                Uri url7 = webResourceRequest.getUrl();
                if (webView != null) {
                    webView.loadUrl(url7.toString());
                }
                return true;

            case 8:

                Uri url8 = webResourceRequest.getUrl();
                if (webView != null) {
                    webView.loadUrl(url8.toString());
                }
                return true;

            // Reached by kind 9 and by any kind number beyond 9, and each of these casts target to
            // VideoCallActivity.
            default:
                Uri url9 = webResourceRequest.getUrl();
                if (webResourceRequest.getUrl() != null) {
                    VideoCallBinding videoCallBinding = ((VideoCallActivity) target).binding;
                    videoCallBinding.webView.loadUrl(url9.toString());
                    return false;
                }
                return true;
        }

    }

    /**
     * Only the blog screen (kind 6) does work per loaded resource; the other kinds just call the
     * platform default.
     */
    @Override // android.webkit.WebViewClient
    public final void onLoadResource(WebView webView, String url) {

        switch (this.kind){

            case 1:
                super.onLoadResource(webView, url);
                return;

            // Each resource load hides the blog web view and updates the loading state, so the
            // page stays hidden while resources keep arriving.
            case 6:
                super.onLoadResource(webView, url);
                String url2 = LoadingIndicator.normalizeUrl(url);
                Object target = this.target;
                KProperty[] kPropertyArr = BlogDetailFragment.delegatedProperties;
                ((BlogDetailFragment) target).getBinding().webView.setVisibility(View.GONE);
                BlogDetailFragment.updateLoadingState((BlogDetailFragment) target);
                String str2 = ((BlogDetailFragment) target).blogApiPath;
                // When the normalized resource URL contains blogApiPath, the url2 field is set to
                // the same URL with blogApiPath replaced by blogReadPath, so host + blogApiPath +
                // rest becomes host + blogReadPath + rest.
                if (StringUtils.contains(url2, str2, false)) {
                    ((BlogDetailFragment)target).url2 = StringReplacer.replace(url2, str2, ((BlogDetailFragment)target).blogReadPath, false);
                }
                // The pending runnable is removed before a new one is posted, which restarts the
                // one-second delay on every resource. It runs only after a full second passes with
                // no further resource load.
                Runnable runnable = ((BlogDetailFragment)target).pendingRunnable;
                if (runnable != null) {
                    ((BlogDetailFragment)target).handler.removeCallbacks(runnable);
                }
                Runnable runnable2 = new s0_2(target, 28);
                ((BlogDetailFragment)target).pendingRunnable = runnable2;
                ((BlogDetailFragment)target).handler.postDelayed(runnable2, 1000L);
                return;

            case 9:
                super.onLoadResource(webView, url);
                return;

            default:
                super.onLoadResource(webView, url);
                return;
        }

    }

    /**
     * On page completion, each kind updates its own screen; kinds 0, 1, 2, 5, 6, 7 and 8 catch and
     * print any exception so a UI failure does not break the callback.
     */
    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {

        switch (this.kind){

            // The runnable still pending from an earlier page finish is removed first, so only the
            // newest one fires, one second after the last finished page; the progress bar is
            // hidden at once.
            case 0:
                try {
                    WebviewDetailFragment webviewDetailFragment = (WebviewDetailFragment)target;
                    s_2 pendingRunnable = webviewDetailFragment.pendingRunnable;
                    Handler handler = webviewDetailFragment.handler;
                    if (pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                    s_2 runnable = new s_2(13, url, webviewDetailFragment);
                    webviewDetailFragment.pendingRunnable = runnable;
                    handler.postDelayed(runnable, 1000L);
                    ((WebviewDetailFragment)target).getBinding().progressBar.setVisibility(View.GONE);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;

            // A content height of 0 means the page drew nothing. With a network, the page is
            // reloaded and the web view shown; the progress bar stays up until a later finish has
            // content. Without a network, the no-connection layout replaces the web view.
            case 1:
                super.onPageFinished(webView, url);
                try {
                    if (webView.getContentHeight() == 0) {
                        if (NetworkUtil.isNetworkAvailable()) {
                            webView.reload();

                            FileViewerFragment fileViewerFragment = (FileViewerFragment)target;
                            FileViewerConfig fileViewerConfig = FileViewerFragment.Companion;
                            fileViewerFragment.getBinding().webView.setVisibility(View.VISIBLE);
                            ((FileViewerFragment)target).getBinding().layoutNoConnection.setVisibility(View.GONE);
                        } else {
                            FileViewerFragment fileViewerFragment2 = (FileViewerFragment)target;
                            FileViewerConfig fileViewerConfig2 = FileViewerFragment.Companion;
                            fileViewerFragment2.getBinding().webView.setVisibility(View.GONE);
                            ((FileViewerFragment)target).getBinding().layoutNoConnection.setVisibility(View.VISIBLE);
                            ((FileViewerFragment)target).getBinding().progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        FileViewerFragment fileViewerFragment3 = (FileViewerFragment)target;
                        FileViewerConfig fileViewerConfig3 = FileViewerFragment.Companion;
                        fileViewerFragment3.getBinding().progressBar.setVisibility(View.GONE);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            // Same debounce as kind 0, using this screen's own handler and pendingRunnable field.
            case 2:
                try {
                    TaxMapFragment taxMapFragment = (TaxMapFragment)target;
                    s_2 pendingRunnable = taxMapFragment.pendingRunnable;
                    Handler handler = taxMapFragment.handler;
                    if (pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                    s_2 runnable = new s_2(18, url, taxMapFragment);
                    taxMapFragment.pendingRunnable = runnable;
                    handler.postDelayed(runnable, 1000L);
                    ((TaxMapFragment)target).getBinding().progressBar.setVisibility(View.GONE);
                    return;

                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }

            // Unlike the other cases, this one has no try/catch, so an exception from the binding
            // or web view reaches the WebView callback.
            case 3:
                DefaultArgsStub defaultArgsStub = TaxInvoiceFragment.Companion;
                if (((TaxInvoiceFragment)target).getBinding().webView != null) {
                    if (NetworkUtil.isNetworkAvailable()) {
                        ((TaxInvoiceFragment)target).getBinding().webView.setVisibility(View.VISIBLE);
                        ((TaxInvoiceFragment)target).getBinding().layoutNoConnection.setVisibility(View.GONE);
                        // While online, an empty page is reloaded and the progress bar kept
                        // visible; a page with content hides the progress bar.
                        if (webView.getContentHeight() == 0) {
                            webView.reload();
                        } else {
                            ((TaxInvoiceFragment)target).getBinding().progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        ((TaxInvoiceFragment)target).getBinding().webView.setVisibility(View.GONE);
                        ((TaxInvoiceFragment)target).getBinding().layoutNoConnection.setVisibility(View.VISIBLE);
                        ((TaxInvoiceFragment)target).getBinding().progressBar.setVisibility(View.GONE);
                    }
                    return;
                }
                return;

            // Same debounce as kinds 0 and 2, again one second, on the payment fragment's handler.
            case 5:
                try {
                    QRISBankJatengFragment qrisFragment = (QRISBankJatengFragment)target;
                    s_2 pendingRunnable = qrisFragment.pendingRunnable;
                    Handler handler = qrisFragment.handler;
                    if (pendingRunnable != null) {
                        handler.removeCallbacks(pendingRunnable);
                    }
                    s_2 runnable = new s_2(20, url, qrisFragment);
                    qrisFragment.pendingRunnable = runnable;
                    handler.postDelayed(runnable, 1000L);
                    ((QRISBankJatengFragment)target).getBinding().progressBar.setVisibility(View.GONE);
                    return;

                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }

            // In both online and offline branches the progress bar is hidden; only which of the
            // web view and the no-connection layout is visible changes.
            case 6:
                try {
                    BlogDetailFragment.updateLoadingState((BlogDetailFragment)target);
                    if (((BlogDetailFragment)target).getBinding().webView != null) {
                        if (NetworkUtil.isNetworkAvailable()) {
                            ((BlogDetailFragment)target).getBinding().webView.setVisibility(View.VISIBLE);
                            ((BlogDetailFragment)target).getBinding().layoutNoConnection.setVisibility(View.GONE);
                        } else {
                            ((BlogDetailFragment)target).getBinding().webView.setVisibility(View.GONE);
                            ((BlogDetailFragment)target).getBinding().layoutNoConnection.setVisibility(View.VISIBLE);
                        }
                        ((BlogDetailFragment)target).getBinding().progressBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }

            // The script calls hide page parts by element id or class before the visibility is
            // chosen; a missing element fails inside the page's JavaScript and throws no Java
            // exception.
            case 7:
                try {
                    webView.evaluateJavascript("document.getElementsByClassName('header-cover')[0].style.display='none';", null);
                    webView.evaluateJavascript("document.getElementById('home-section6').style.display='none';", null);
                    KProperty[] kPropertyArr = FaqFragment.delegatedProperties;
                    if (((FaqFragment)target).getBinding().webView != null) {
                        if (NetworkUtil.isNetworkAvailable()) {
                            ((FaqFragment)target).getBinding().webView.setVisibility(View.VISIBLE);
                            ((FaqFragment)target).getBinding().layoutNoConnection.setVisibility(View.GONE);
                        } else {
                            ((FaqFragment)target).getBinding().webView.setVisibility(View.GONE);
                            ((FaqFragment)target).getBinding().layoutNoConnection.setVisibility(View.VISIBLE);
                        }
                        ((FaqFragment)target).getBinding().progressBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }

            // More page parts are hidden here than for the FAQ screen, including the navigation
            // bar and the first "container pt-5" element.
            case 8:

                try {
                    webView.evaluateJavascript("document.getElementsByClassName('header-cover')[0].style.display='none';", null);
                    webView.evaluateJavascript("document.getElementById('home-section6').style.display='none';", null);
                    webView.evaluateJavascript("document.getElementsByClassName('header-cover')[0].style.display='none';", null);
                    webView.evaluateJavascript("document.getElementById('navbar_menu').style.display='none';", null);
                    webView.evaluateJavascript("document.getElementsByClassName('container pt-5')[0].style.display='none';", null);
                    KProperty[] kPropertyArr = TermConditionFragment.delegatedProperties;
                    if (((TermConditionFragment)target).getBinding().webView != null) {
                        if (NetworkUtil.isNetworkAvailable()) {
                            ((TermConditionFragment)target).getBinding().webView.setVisibility(View.VISIBLE);
                            ((TermConditionFragment)target).getBinding().layoutNoConnection.setVisibility(View.GONE);
                        } else {
                            ((TermConditionFragment)target).getBinding().webView.setVisibility(View.GONE);
                            ((TermConditionFragment)target).getBinding().layoutNoConnection.setVisibility(View.VISIBLE);
                        }
                        ((TermConditionFragment)target).getBinding().progressBar.setVisibility(View.GONE);
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }

            // The activity's parentNotificationId is saved as a string under "INCOMING_VCALL_ID"
            // in the preference store each time the page finishes.
            case 9:
                PreferenceStore.putString("INCOMING_VCALL_ID", "" + ((VideoCallActivity)target).parentNotificationId);

                // Hide the conference watermark inside the embedded frame.
                VideoCallBinding videoCallBinding = ((VideoCallActivity)target).binding;
                videoCallBinding.webView.evaluateJavascript("document.getElementById('jitsiConferenceFrame0').contentWindow.document.getElementsByClassName('watermark leftwatermark')[0].style.display = 'none'", null);
                VideoCallBinding videoCallBinding2 = ((VideoCallActivity)target).binding;
                videoCallBinding2.webView.evaluateJavascript("document.getElementById('jitsiConferenceFrame0').contentWindow.document.getElementsByClassName('watermark leftwatermark')[0].style.display='none';", null);
                VideoCallBinding videoCallBinding3 = ((VideoCallActivity)target).binding;
                LottieAnimationView lottieAnimationView = videoCallBinding3.loadingAnimation;
                // The animation is stopped (the decompiler had inlined LottieAnimationView.cancelAnimation).
                lottieAnimationView.cancelAnimation();
                // The web view is shown and onConferenceReady is called before the loading
                // animation and label are hidden.
                VideoCallBinding videoCallBinding4 = ((VideoCallActivity)target).binding;
                videoCallBinding4.webView.setVisibility(View.VISIBLE);

                ((VideoCallActivity)target).onConferenceReady();

                VideoCallBinding videoCallBinding5 = ((VideoCallActivity)target).binding;
                videoCallBinding5.loadingAnimation.setVisibility(View.GONE);
                VideoCallBinding videoCallBinding6 = ((VideoCallActivity)target).binding;
                videoCallBinding6.loadingLabel.setVisibility(View.GONE);
                // The officer panel and timeout are set up only when callState is 0 and
                // displayName equals the localized "officer" string; the false argument is passed
                // as the comparison's ignore-case flag.
                if (((VideoCallActivity)target).callState == 0) {
                    String str2 = ((VideoCallActivity)target).displayName;
                    String string = ((VideoCallActivity)target).getString(app.resources.StringResources.officer);
                    if (StringReplacer.equals(str2, string, false)) {
                        VideoCallBinding videoCallBinding7 = ((VideoCallActivity)target).binding;
                        videoCallBinding7.officerPanel.setVisibility(View.VISIBLE);

                        // The null check keeps a repeated page finish from scheduling a second
                        // timeout. One runnable is posted on mainHandler to run 50000 ms, or 50
                        // seconds, later.
                        if (((VideoCallActivity)target).timeoutRunnable == null) {
                            Runnable timeoutRunnable = new s0_2(target, 29);
                            ((VideoCallActivity)target).timeoutRunnable = timeoutRunnable;
                            ((VideoCallActivity)target).mainHandler.postDelayed(timeoutRunnable, 50000L);
                        }
                    }
                }
                return;

            // Kind 4, and any kind without its own case, uses only the platform default.
            default:
                super.onPageFinished(webView, url);
                return;
        }

    }
}
