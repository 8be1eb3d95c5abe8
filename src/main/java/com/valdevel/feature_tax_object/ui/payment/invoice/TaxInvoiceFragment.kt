/*
 * Shows a tax bill page in a WebView. onInitialize picks the URL: the pass_data argument when that
 * key is present, otherwise the value PreferenceStore holds under KEY_URL. onViewReady then
 * configures the WebView and loads that URL. Back navigation steps through the page history before
 * leaving the screen, and destroying the view clears the stored URL so a later opening without
 * arguments does not reuse it.
 */
package com.valdevel.feature_tax_object.ui.payment.invoice

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import com.valdevel.component_base_feature.BaseAppFragment
import app.bindings.tax.WebLoadingBinding
import app.tax.TaxInvoiceBinder
import app.fragment.actions.ViewBindingProperty
import app.navigation.progress.ProgressClickListener
import app.config.PreferenceStore
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import app.binding3.FragmentDownloadListener
import app.binding3.FragmentWebViewClient

class TaxInvoiceFragment : BaseAppFragment() {

    override fun getLayoutId(): Int =
        LayoutResources.fragment_tax_invoice

    companion object : app.tax.DefaultArgsStub(null) {
        /**
         * PreferenceStore key for the fallback URL, removed again in onDestroyView.
         */
        val KEY_URL = "URL_TAX_INVOICE_FRAGMENT"
    }

    val binding: WebLoadingBinding by ViewBindingProperty(TaxInvoiceBinder)


    override fun onInitData() {

    }

    override fun onInitialize() {
        // The argument wins whenever its key exists, even if its value is null; url is then null
        // and onViewReady loads nothing.
        url = if (requireArguments().containsKey(getString(StringResources.pass_data)))
            requireArguments().getString(getString(StringResources.pass_data))
        else
            PreferenceStore.getString(KEY_URL)
    }

    override fun onViewReady() {
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Software layering renders the page without hardware acceleration.
        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = FragmentWebViewClient(this, 3)
        binding.webView.setDownloadListener(FragmentDownloadListener(this, 2))
        binding.progressBar.visibility = View.VISIBLE
        // The progress bar is shown before loading starts; with a null url the WebView stays
        // empty.
        url?.let { binding.webView.loadUrl(it) }
    }

    override fun setupListeners() {
        binding.button.setOnClickListener(ProgressClickListener(this, 5))
    }

    override fun onStart() {
        super.onStart()
        val title: String = getString(StringResources.tax_bill)
        navigate(title, null, 0)
    }

    override fun navigateUp() {
        // Pages opened inside the WebView are stepped back through first; only with no history
        // left does the fragment itself navigate up.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateUp()
        }
    }

    override fun onDestroyView() {
        PreferenceStore.remove(
            TaxInvoiceFragment.KEY_URL)
        super.onDestroyView()
    }


}
