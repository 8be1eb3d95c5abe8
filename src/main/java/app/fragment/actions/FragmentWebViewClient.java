/*
 * WebViewClient that lets the WebView load every URL itself and, after each page finishes,
 * switches visibility among the page, a fallback layout and a progress bar held in the shared
 * binding.
 */
package app.fragment.actions;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdevel.component_base_feature.BaseAppFragment;

import app.binding2.WebViewBinding;
import app.network.NetworkUtil;

public final class FragmentWebViewClient extends WebViewClient {
    public final BaseAppFragment fragment;
    public final WebViewBinding binding;

    public FragmentWebViewClient(BaseAppFragment fragment,
                                 WebViewBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView paramAnonymousWebView,
                                            WebResourceRequest paramAnonymousWebResourceRequest) {
        // Returning false leaves navigation to the WebView, so links open in place.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A content height of 0 is treated as an empty page. With a network, reload() starts
        // another load whose finish calls this method again. Example: height 0 and no network
        // gives webView GONE, layout VISIBLE and progressBar GONE.
        if (view.getContentHeight() == 0) {
            if (NetworkUtil.isNetworkAvailable()) {
                view.reload();
                binding.webView.setVisibility(View.VISIBLE);
                binding.layout.setVisibility(View.GONE);
            } else {
                binding.webView.setVisibility(View.GONE);
                binding.layout.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
            }
        } else {
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadResource(WebView paramAnonymousWebView, String paramAnonymousString) {
        super.onLoadResource(paramAnonymousWebView, paramAnonymousString);
    }
}
