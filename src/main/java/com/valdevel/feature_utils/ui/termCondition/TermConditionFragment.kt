package com.valdevel.feature_utils.ui.termCondition

import android.webkit.WebChromeClient
import android.webkit.WebSettings
import com.valdevel.component_base_feature.BaseAppFragment
import app.fragment.actions.ViewBindingProperty
import databinding.FragmentWebviewBinding
import app.navigation.progress.ProgressClickListener
import app.ui.layout.LayoutIds as LayoutRes
import app.resources.StringResources as StringRes
import app.binding3.FragmentWebViewClient
import webview.WebviewBinder

/**
 * Shows the terms and conditions page in a web view.
 */
class TermConditionFragment : BaseAppFragment() {
    val bindingDelegate = ViewBindingProperty(WebviewBinder.INSTANCE)

    override fun getLayoutId(): Int =
        LayoutRes.fragment_webview

    override fun onInitData() {
    }

    val binding: FragmentWebviewBinding
        get() = bindingDelegate.getValue(this) as FragmentWebviewBinding

    override fun onViewReady() {
        val webSettings: WebSettings = binding.webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
        webSettings.setBuiltInZoomControls(false)
        webSettings.setDisplayZoomControls(false)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setSupportZoom(false)
        webSettings.setCacheMode(2)
        binding.webView.setLayerType(1, null)
        binding.webView.setWebChromeClient(WebChromeClient())
        // Page events are handled by this fragment through its web view client.
        binding.webView.setWebViewClient(FragmentWebViewClient(this, 8))
        binding.loadingBar.setVisibility(0)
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
        // The reload button is the way to retry loading the page.
        binding.reloadButton.setOnClickListener(ProgressClickListener(this, 9))
    }

    override fun onStart() {
        super.onStart()
        showActionBar(getString(StringRes.term_and_condition), null, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception while reaching or stopping the web view is only logged, so view teardown
        // always completes.
        try {
            if (binding.webView != null) {
                binding.webView.stopLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
