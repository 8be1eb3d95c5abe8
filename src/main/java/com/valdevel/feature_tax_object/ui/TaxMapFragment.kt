package com.valdevel.feature_tax_object.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import androidx.appcompat.app.s_2

import app.area.AreaUtils
import app.fragment.actions.ViewBindingProperty
import app.navigation.progress.ProgressClickListener
import app.download.NetworkUtils
import app.binding3.FragmentDownloadListener
import app.binding3.FragmentWebViewClient

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_utils.databinding.FragmentWebviewBinding

/**
 * Shows the tax map in a WebView. Without a network connection it shows the no-connection layout
 * and does not set up or load the WebView.
 */
open class TaxMapFragment : BaseAppFragment() {

    private val handler = Handler(Looper.getMainLooper())

    private var timeoutRunnable:s_2? = null

    private val bindingDelegate = ViewBindingProperty(FragmentWebviewBinding::bind)
    private val binding: FragmentWebviewBinding by bindingDelegate
    override fun getLayout(): Int {
        return R.layout.fragment_webview
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> super.navigateUp()
        }
        // Returns false even after handling home, so the event still reaches other handlers.
        return false
    }

    override fun onStart() {
        super.onStart()
        val title: String = getString(R.string.tax_map)
        navigate(title, null)
    }

    /**
     * Back steps through the WebView's own page history first and leaves the fragment only when
     * there is nothing left to go back to.
     */
    override fun navigateUp() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateUp()
        }
    }

    override fun onInitData() {
    }

    override fun onInitialize() {
    }

    override fun onViewReady() {
        if (NetworkUtils.isConnected(context)) {
            val webSettings = binding.webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.domStorageEnabled = true
            webSettings.setSupportZoom(false)
            // Pages are always fetched from the network and are not served from the WebView cache.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = FragmentWebViewClient(this)
            binding.webView.setDownloadListener(FragmentDownloadListener(this))
            binding.loadingBar.visibility = View.VISIBLE

            // The URL is set only when a local government domain exists and its kabupatenKotaId
            // matches. Otherwise it stays null.
            val url = AreaUtils.getLocalGovtDomain()?.let {
                if (AreaUtils.isKabupatenIdMatch(it.kabupatenKotaId)) {
                    "http://203.0.113.10:45200/revenue/taxationmap"
                } else null
            }

            // A null URL leaves the screen instead of loading. The visibility changes below still
            // run in either case.
            if (TextUtils.isEmpty(url)) {
                super.navigateUp()
            } else {
                // `url!!` holds because isEmpty just returned false.
                binding.webView.loadUrl(url!!)
            }

            binding.webView.visibility = View.VISIBLE
            binding.noConnectionLayout.visibility = View.GONE
        } else {
            binding.webView.visibility = View.GONE
            binding.noConnectionLayout.visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        binding.reloadButton.setOnClickListener(ProgressClickListener(this))
    }

    override fun onDestroyView() {
        timeoutRunnable?.let { handler.removeCallbacks(it) }

        // Loading is stopped before super.onDestroyView() runs.
        binding.webView?.apply {
            stopLoading()
        }

        super.onDestroyView()
    }
}
