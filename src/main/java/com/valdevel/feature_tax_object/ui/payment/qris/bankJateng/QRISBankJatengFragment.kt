/*
 * Hosts a QRIS payment page in a web view when the network is available, and otherwise shows a
 * no-connection layout with a reload button. Arguments are read in onInitialize, before
 * onViewReady configures and loads the page. The web view client posts pendingRunnable on a
 * main-looper handler that it shares with this fragment. onDestroyView removes that task and stops
 * loading, so nothing runs against a destroyed view. Back navigation steps through the page's own
 * history before it leaves the fragment.
 */
package com.valdevel.feature_tax_object.ui.payment.qris.bankJateng

import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import app.binding3.WebviewBinder as WebviewBindingFunction
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import app.velsator.databinding.WebViewLayoutBinding as FragmentWebviewBinding
import app.fragment.actions.ViewBindingProperty
import app.network.NetworkUtil
import app.navigation.progress.ProgressClickListener
import com.valdevel.feature_tax_object.R.layout as LayoutResources
import app.resources5.StringResources
import app.binding3.FragmentDownloadListener
import app.binding3.FragmentWebViewClient

class QRISBankJatengFragment : BaseAppFragment() {

    /**
     * Bound to the main looper, so posted tasks run on the UI thread that owns the web view.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var timeoutRunnable: Runnable? = null

    /** The page task the shared web view client posts one second after the page last finished. */
    @JvmField
    var pendingRunnable: androidx.appcompat.app.s_2? = null

    /**
     * Stays -1 when the argument is absent, and onViewReady treats that as a reason to leave the
     * screen.
     */
    var passId = -1
    var passData: String? = null

    val binding: FragmentWebviewBinding by ViewBindingProperty(WebviewBindingFunction)


    override fun getLayoutId(): Int {
        return LayoutResources.fragment_webview
    }

    override fun onInitialize() {
        // The argument keys come from string resources, so the caller must build the bundle with
        // the same resource strings.
        passId = requireArguments().getInt(getString(StringResources.pass_id), -1)
        passData = requireArguments().getString(getString(StringResources.pass_data))
    }

    override fun onInitData() {}

    override fun onViewReady() {
        if (passId == -1) {
            super.navigateUp()
        }
        if (NetworkUtil.isNetworkAvailable()) {
            val webSettings = binding.webView.settings
            // JavaScript, DOM storage and script-opened windows are all enabled for the page, and
            // caching is off, so every load fetches the page fresh.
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
            // The software layer type makes the web view render without hardware acceleration.
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = FragmentWebViewClient(this, 5)
            binding.webView.setDownloadListener(FragmentDownloadListener(this, 3))
            binding.loadingBar.visibility = View.VISIBLE
            binding.webView.loadUrl("https://bimaqris.bankjateng.co.id/")
            binding.webView.visibility = View.VISIBLE
            binding.noConnectionLayout.visibility = View.GONE
        } else {
            binding.webView.visibility = View.GONE
            binding.noConnectionLayout.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button calls the base navigateUp directly, so it leaves the fragment
        // even when the page has history. Returning false lets other handlers still receive the
        // item.
        if (item.itemId == android.R.id.home) {
            super.navigateUp()
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        navigate(null, null, BaseActivity.toolbarColor)
    }

    override fun navigateUp() {
        // Back goes one page back while the web view has history. For example, after two page
        // loads the first back returns to the first page, and only a back with no history left
        // pops the fragment.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateUp()
        }
    }

    override fun onDestroyView() {
        // Remove the pending runnable when the fragment's view is destroyed
        pendingRunnable?.let {
            handler.removeCallbacks(it)
        }
        // stopLoading halts any page load still in progress before the view is torn down.
        if (binding.webView != null) binding.webView.stopLoading()

        super.onDestroyView()
    }

    override fun setupListeners() {
        binding.reloadButton.setOnClickListener(ProgressClickListener(this, 6))
    }

    companion object {
        /** The binding property (read by TaxMapQrisCallback). */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(QRISBankJatengFragment::binding)
    }
}
