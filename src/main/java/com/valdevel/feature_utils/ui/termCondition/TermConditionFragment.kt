/*
 * Shows the terms and conditions page in a WebView. onViewReady configures the WebView, installs a
 * client that keeps links inside the view and hides parts of each loaded page with JavaScript,
 * then loads the terms URL from string resources while loadingBar is shown. After each page
 * finishes, network availability decides whether the page or noConnectionLayout is shown. The
 * reload button from setupListeners hides the page and shows the loading bar again until the next
 * onPageFinished. onDestroyView stops any loading still in progress.
 */
package com.valdevel.feature_utils.ui.termCondition

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdevel.component_base_feature.BaseAppFragment
import app.fragment.actions.ViewBindingProperty
import app.velsator.databinding.WebViewLayoutBinding as FragmentWebviewBinding
import app.network.NetworkUtil
import app.ui.layout.LayoutIds as LayoutRes
import app.resources.StringResources as StringRes
import app.binding3.WebviewBinder

class TermConditionFragment : BaseAppFragment() {
    val bindingDelegate = ViewBindingProperty(WebviewBinder)

    override fun getLayoutId(): Int =
        LayoutRes.fragment_webview

    override fun onInitData() {
    }

    val binding: FragmentWebviewBinding
        get() = bindingDelegate.bind(this)


    companion object {
        @JvmField val delegatedProperties = arrayOf<kotlin.reflect.KProperty<*>>(TermConditionFragment::binding)
    }

    override fun onViewReady() {
        val webSettings: WebSettings = binding.webView.getSettings()
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to change
        // the page.
        webSettings.setJavaScriptEnabled(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setDisplayZoomControls(false)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        // Wide viewport with overview mode fits the page to the screen width, and zoom is turned
        // off.
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setSupportZoom(false)
        webSettings.setCacheMode(2)
        binding.webView.setLayerType(1, null)
        binding.webView.setWebChromeClient(WebChromeClient())
        // Links open in the same web view. When a page has loaded, the portal's own header and
        // menus are hidden, and the page or the no-connection panel is shown.
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // Loading the URL here and returning true keeps every link inside this WebView.
                view?.loadUrl(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                try {
                    // Each script runs as a separate call, so a missing element stops only that
                    // one script. Page script errors do not reach the Kotlin catch block.
                    view.evaluateJavascript("document.getElementsByClassName('header-cover')[0].style.display='none';", null)
                    view.evaluateJavascript("document.getElementById('home-section6').style.display='none';", null)
                    view.evaluateJavascript("document.getElementById('navbar_menu').style.display='none';", null)
                    view.evaluateJavascript("document.getElementsByClassName('container pt-5')[0].style.display='none';", null)
                    // The check runs after the page finishes rather than before loading, so a page
                    // that completes while offline still ends on the no-connection panel.
                    if (NetworkUtil.isNetworkAvailable()) {
                        binding.webView.visibility = View.VISIBLE
                        binding.noConnectionLayout.visibility = View.GONE
                    } else {
                        binding.webView.visibility = View.GONE
                        binding.noConnectionLayout.visibility = View.VISIBLE
                    }
                    // The loading bar is hidden whichever panel is shown.
                    binding.loadingBar.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        binding.loadingBar.setVisibility(View.VISIBLE)
        val uri: String
        if ("prod" == "dev") {
            uri = getString(StringRes.term_and_condition_url_test)
        } else if ("prod" == "demo") {
            uri = getString(StringRes.term_and_condition_url_demo)
        } else {
            uri = getString(StringRes.term_and_condition_url_prod)
        }
        binding.webView.loadUrl(uri)
    }

    override fun onInitialize() {
    }

    override fun setupListeners() {
        // The page stays hidden until onPageFinished makes it visible again, or shows the
        // no-connection panel instead.
        binding.reloadButton.setOnClickListener {
            binding.webView.visibility = View.GONE
            binding.loadingBar.visibility = View.VISIBLE
            binding.webView.reload()
        }
    }

    override fun onStart() {
        super.onStart()
        showActionBar(getString(StringRes.term_and_condition), null, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from reaching the binding after super.onDestroyView is printed and
        // ignored.
        try {
            if (binding.webView != null) {
                binding.webView.stopLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
