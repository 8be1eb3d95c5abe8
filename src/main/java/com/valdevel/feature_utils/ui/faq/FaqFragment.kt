/*
 * Shows the FAQ page in a WebView, using the same layout and settings as the blog screen but with
 * no link rule of its own. onViewReady configures the WebView, shows the loading bar and loads the
 * FAQ address chosen by BUILD_FLAVOR. The bar is hidden when a page finishes. The reload button
 * reloads the current page, and onDestroyView stops any load before the view is torn down.
 */
package com.valdevel.feature_utils.ui.faq

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_utils.R
import app.velsator.databinding.WebViewLayoutBinding as FragmentWebviewBinding
import app.fragment.actions.ViewBindingProperty

/** Build flavor this module is compiled for. */
private const val BUILD_FLAVOR = "prod"

class FaqFragment : BaseAppFragment() {
    val binding by ViewBindingProperty(FragmentWebviewBinding::bind)


    companion object {
        // Holds the property reference of binding, the array's only entry.
        @JvmField val delegatedProperties = arrayOf<kotlin.reflect.KProperty<*>>(FaqFragment::binding)
    }

    override fun getLayoutId(): Int = R.layout.fragment_webview

    override fun onInitData() {}

    override fun onInitialize() {}

    override fun onViewReady() {
        binding.run {
            // Uses the same settings as the blog screen; with no cache, each load and reload goes
            // to the network.
            webView.settings.apply {
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                builtInZoomControls = false
                displayZoomControls = false
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                setSupportZoom(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            webView.webChromeClient = WebChromeClient()
            // Only onPageFinished is overridden, so links inside the FAQ load in this WebView in
            // the default way, with nothing handed to other apps.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    loadingBar.visibility = View.GONE
                }
            }

            loadingBar.visibility = View.VISIBLE
            // Any flavor other than dev or demo uses the live address; with BUILD_FLAVOR set to
            // "prod", the first branch is taken.
            val faqUrl = if (BUILD_FLAVOR != "dev" && BUILD_FLAVOR != "demo") {
                "https://portal.example/faq"
            } else {
                "https://test.portal.example/faq"
            }
            webView.loadUrl(faqUrl)
        }
    }

    override fun setupListeners() {
        binding.reloadButton.setOnClickListener { binding.webView.reload() }
    }

    override fun onStart() {
        super.onStart()
        // Passes the FAQ title, and 0 as the icon argument where the blog screen passes
        // homeAsUpIcon.
        navigate(getString(R.string.faq), null, 0)
    }

    override fun onDestroyView() {
        // Stops any page still loading before the base class tears the view down.
        if (binding.webView != null) binding.webView.stopLoading()
        super.onDestroyView()
    }
}
