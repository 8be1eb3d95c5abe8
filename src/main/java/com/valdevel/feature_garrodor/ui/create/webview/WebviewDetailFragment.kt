/*
 * Shows a web page chosen elsewhere in the app. onViewReady reads a JSON WebviewCommonDomainDao
 * from preferences under WEBVIEW_SELECT_WEBHUB and removes the key. If no page has been parsed, it
 * navigates up; otherwise it loads the page's url in the WebView. Without a network it shows the
 * no-connection panel instead, and that panel's reload button reruns onViewReady. Because
 * webviewDao is a field, the rerun reuses the page parsed earlier even though the key is gone.
 * Back navigation steps through the WebView history before leaving the screen.
 */
package com.valdevel.feature_garrodor.ui.create.webview

import app.fragment.actions.ViewBindingProperty
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import co.id.valdevel.domain_garrodor.data.WebviewCommonDomainDao
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import com.valdevel.feature_smartgov_lite.R
import app.config.PreferenceStore
import app.velsator.databinding.WebViewLayoutBinding

open class WebviewDetailFragment : BaseAppFragment() {

    companion object

    val binding by ViewBindingProperty(WebViewLayoutBinding::bind)
    @JvmField var pendingRunnable: androidx.appcompat.app.s_2? = null
    /**
     * onDestroyView removes pendingRunnable from this handler.
     */
    @JvmField val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Kept across onViewReady calls, so a reload still has the page after the preference key has
     * been removed.
     */
    private var webviewDao: WebviewCommonDomainDao? = null

    final override fun getLayoutId(): Int {
        return R.layout.fragment_webview
    }

    final override fun onInitialize() {
        // not used
    }

    final override fun onInitData() {
        // not used
    }

    final override fun onViewReady() {
        // The key is removed right after reading, so a selection is consumed once.
        val webviewPref = PreferenceStore.getString("WEBVIEW_SELECT_WEBHUB")
        PreferenceStore.remove("WEBVIEW_SELECT_WEBHUB")

        if (!webviewPref.isNullOrEmpty()) {
            try {
                val gson = ValdevelApp.gson
                webviewDao = gson.fromJson(webviewPref, WebviewCommonDomainDao::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val dao = webviewDao
        if (dao == null) {
            super.navigateUp()
        } else {
            navigate(dao.name, null, BaseActivity.backIcon)
            if (app.network.NetworkUtil.isNetworkAvailable()) {
                // Enable Javascript
                binding.webView.settings.javaScriptEnabled = true
                binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                binding.webView.settings.builtInZoomControls = false
                binding.webView.settings.displayZoomControls = false
                binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
                binding.webView.settings.useWideViewPort = true
                binding.webView.settings.loadWithOverviewMode = true
                binding.webView.settings.domStorageEnabled = true
                binding.webView.settings.setSupportZoom(false)
                // With no cache, each load fetches the page again.
                binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                binding.webView.webChromeClient = WebChromeClient()
                binding.webView.webViewClient = object : WebViewClient() {
                    // Hides the spinner and shows the page once loading finishes.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        binding.loadingBar.visibility = View.GONE

                        binding.webView.visibility = View.VISIBLE
                        binding.noConnectionLayout.visibility = View.GONE
                    }
                }
                binding.webView.setDownloadListener(app.binding3.FragmentDownloadListener(this, 0))
                binding.loadingBar.visibility = View.VISIBLE
                // A null url loads the empty string.
                binding.webView.loadUrl(dao.url.orEmpty())
                binding.webView.visibility = View.VISIBLE
                binding.noConnectionLayout.visibility = View.GONE
            } else {
                binding.webView.visibility = View.GONE
                binding.noConnectionLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only request code 127 is handled. The download starts only when the result array is
     * non-empty and every entry is granted. For example, results of granted and denied give a
     * deniedCount of 1, so nothing downloads.
     */
    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 127) {
            var deniedCount = 0
            // Gather permissions that are denied
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedCount++
                }
            }
            if (grantResults.isNotEmpty() && deniedCount == 0) {
                downloadFile(null, null)
            }
        }
    }

    /**
     * Home goes through super.navigateUp, so it leaves without walking back the WebView history.
     * Other items do nothing.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> super.navigateUp()
            else -> {
            }
        }
        return false
    }

    final override fun onStart() {
        super.onStart()
        navigate(null, null, BaseActivity.backIcon)
    }

    final override fun setupListeners() {
        binding.reloadButton.setOnClickListener {
            onViewReady()
        }
    }

    /**
     * Back first steps through the WebView history and leaves the fragment only when there is no
     * page to go back to.
     */
    final override fun navigateUp() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateUp()
        }
    }

    /**
     * Stops any page load still in progress before the view is destroyed.
     */
    final override fun onDestroyView() {
        pendingRunnable?.let { handler.removeCallbacks(it) }
        if (binding.webView != null) {
            binding.webView.stopLoading()
        }
        super.onDestroyView()
    }

}
