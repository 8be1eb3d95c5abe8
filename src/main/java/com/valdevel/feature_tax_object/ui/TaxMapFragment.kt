/*
 * Shows the tax map page for the selected area in a WebView. When the network is up, onViewReady
 * sets up the WebView, its page client and its download listener, then either loads the URL or
 * leaves the screen if there is none. When the network is down, it shows the no-connection layout
 * instead. The reload button resets the layouts and runs onViewReady again. Back navigation steps
 * through the WebView history first, and onDestroyView clears the pending timeout callback and
 * stops loading.
 */
package com.valdevel.feature_tax_object.ui

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings

import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.PreferenceStore
import app.config.ServerConfig

import app.area.AreaUtils
import app.fragment.actions.ViewBindingProperty
import app.network.NetworkUtil

import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_tax_object.R
import app.velsator.databinding.WebViewLayoutBinding as FragmentWebviewBinding

open class TaxMapFragment : BaseAppFragment() {

    /**
     * Tied to the main looper, so anything posted to it runs on the UI thread; onDestroyView
     * removes timeoutRunnable from it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    private var timeoutRunnable: Runnable? = null

    /** The page task the shared web view client posts after a page finished. */
    @JvmField var pendingRunnable: androidx.appcompat.app.s_2? = null

    private val bindingDelegate = ViewBindingProperty(FragmentWebviewBinding::bind)
    val binding: FragmentWebviewBinding by bindingDelegate

    override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    /**
     * Always returns false, and for home it calls the base navigateUp directly, so the toolbar up
     * button leaves the screen without walking the WebView history that the override below uses.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> super.navigateUp()
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        val title: String = getString(R.string.tax_map)
        navigate(title, null)
    }

    /**
     * After following two links inside the map, two back presses return to the map page and only a
     * third leaves the screen.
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
        if (NetworkUtil.isNetworkAvailable()) {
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
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // Hides the loading bar, which was shown before loadUrl, once a page has
                    // finished loading.
                    binding.loadingBar.visibility = View.GONE
                }
            }
            // A file the map offers is saved under the time and the type's extension, e.g. "1700000000000.pdf".
            binding.webView.setDownloadListener { url, _, _, mimeType, _ ->
                val extension = mimeType?.substringAfter(':')?.substringAfter('/', "")
                // Nothing is saved when the type has no subtype: "image/png" gives "png", while
                // "application" gives an empty string and a null type gives null, and both are
                // skipped.
                if (!TextUtils.isEmpty(extension)) startDownload(System.currentTimeMillis().toString() + "." + extension, url, null, null)
            }
            binding.loadingBar.visibility = View.VISIBLE

            // The URL is set only when a local government domain exists and its kabupatenKotaId
            // matches. Otherwise it stays null.
            // The map is served from the URL_TARGET_TAX_MAP setting (ending in "/"), or from the
            // back end (URL_TARGET_FENDADOR_API) when it is unset.
            val url = AreaUtils.getSelectedArea()?.let {
                // Without a selected area the let is skipped and url is null.
                if (AreaUtils.isKabupatenIdMatch(it.kabupatenKotaId)) {
                    (PreferenceStore.getString("URL_TARGET_TAX_MAP") ?: ServerConfig.getBaseUrl()) + "revenue/taxationmap"
                } else null
            }

            // TextUtils.isEmpty is also true for null, so url!! below cannot throw; with no URL
            // the screen is left through the base navigateUp.
            if (TextUtils.isEmpty(url)) {
                super.navigateUp()
            } else {
                binding.webView.loadUrl(url!!)
            }

            binding.webView.visibility = View.VISIBLE
            binding.noConnectionLayout.visibility = View.GONE
        } else {
            binding.webView.visibility = View.GONE
            binding.loadingBar.visibility = View.GONE
            binding.noConnectionLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Reruns onViewReady, which applies the settings again and then either loads the page or falls
     * back to the offline layout.
     */
    override fun setupListeners() {
        binding.reloadButton.setOnClickListener {
            binding.webView.visibility = View.GONE
            binding.noConnectionLayout.visibility = View.GONE
            binding.loadingBar.visibility = View.VISIBLE
            onViewReady()
        }
    }

    override fun onDestroyView() {
        // The callback is removed and loading is stopped before super.onDestroyView, while the
        // WebView is still reached through binding.
        timeoutRunnable?.let { handler.removeCallbacks(it) }

        binding.webView?.apply {
            stopLoading()
        }

        super.onDestroyView()
    }

    companion object {
        /** The binding property (read by TaxMapQrisCallback). */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(TaxMapFragment::binding)
    }
}
