/*
 * Shows a blog article in a WebView, using an ID and a title passed in as arguments. onInitialize
 * builds url2 from the stored target base URL, or from a fallback chosen by BUILD_FLAVOR, and
 * onViewReady then configures the WebView and loads that address. If no address was built,
 * onViewReady navigates up instead. Every link the page tries to open goes through
 * shouldOverrideUrl: share links and downloads go to other apps, links to blogApiHost are blocked,
 * and the rest load in place. After each page finishes, hideWebPageElements hides parts of it by
 * script, and the back action walks the WebView history before leaving the fragment.
 */
package com.valdevel.feature_utils.ui.blog.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdevel.component_base_feature.BaseActivity
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_utils.R
import app.velsator.databinding.WebViewLayoutBinding as FragmentWebviewBinding
import app.fragment.actions.ViewBindingProperty
import app.config.PreferenceStore
import app.constants2.ApiEndpoints

/** Build flavor this module is compiled for. */
private const val BUILD_FLAVOR = "prod"

/**
 * Shows a blog article in an embedded WebView.
 *
 * Argument keys:
 *   [R.string.pass_id]   – blog item ID (Int)
 *   [R.string.pass_data] – blog title (String, used to build the URL slug)
 */
open class BlogDetailFragment : BaseAppFragment() {

    /** What the shared web view listeners call on this screen: its link rule, its page clean-up, its delegated binding. */
    companion object {
        /**
         * Holds the property reference of binding, the array's only entry, for code outside the
         * class.
         */
        @JvmField val delegatedProperties = arrayOf<kotlin.reflect.KProperty<*>>(BlogDetailFragment::binding)
        /**
         * Lets code outside the class apply the private link rule; the result means what
         * shouldOverrideUrl returns.
         */
        @JvmStatic fun handleUrl(fragment: BlogDetailFragment, url: String): Boolean = fragment.shouldOverrideUrl(url)
        /**
         * Runs the private page clean-up from outside; it only hides page elements by script and
         * does not touch the loading bar.
         */
        @JvmStatic fun updateLoadingState(fragment: BlogDetailFragment) = fragment.hideWebPageElements()
    }

    /**
     * Article address built in onInitialize; it stays null when the ID argument is missing or not
     * positive, and onViewReady then navigates up.
     */
    @JvmField var url2: String? = null
    /**
     * Any callback stored here is removed from handler in onDestroyView, so it cannot run after
     * the view is gone.
     */
    @JvmField var pendingRunnable: Runnable? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Links containing this host match no branch in shouldOverrideUrl, so nothing loads and true
     * is returned.
     */
    private val blogApiHost = "api.portal.example"
    @JvmField val blogApiPath = "portal.example/api/taxpayer/blog/id/"
    @JvmField val blogReadPath = "portal.example/blog/read/"

    val binding by ViewBindingProperty(FragmentWebviewBinding::bind)

    /**
     * Returns true when the WebView must not load [value] itself: share links are handed
     * to other apps and API links are blocked. Other links are loaded into the WebView.
     */
    private fun shouldOverrideUrl(value: String): Boolean {
        // Starts as true, so empty input and share links are both reported as handled and the
        // WebView stays on the current page.
        var override = true
        if (!TextUtils.isEmpty(value)) {
            when {
                // Branches are tested in order and the first match wins; each share link is handed
                // to another app through openExternalUrl.
                value.startsWith("whatsapp://") -> openExternalUrl(value)
                value.contains("facebook.com/sharer", false) -> openExternalUrl(value)
                value.contains("linkedin.com/shareArticle", false) -> openExternalUrl(value)
                value.contains("twitter.com/intent", false) -> openExternalUrl(value)
                // Any link without blogApiHost, such as a second article, is loaded here and false
                // is returned.
                !value.contains(blogApiHost, false) -> {
                    binding.webView.loadUrl(value)
                    override = false
                }
            }
        }
        return override
    }

    override fun getLayoutId(): Int = R.layout.fragment_webview

    override fun onInitData() {}

    override fun onInitialize() {
        // The -1 default marks a missing ID; only a positive ID leads to an address being built.
        val id = requireArguments().getInt(getString(R.string.pass_id), -1)
        val title = requireArguments().getString(getString(R.string.pass_data))

        if (id > 0) {
            // Spaces become hyphens to form the slug, so the title "Tax News" gives "Tax-News";
            // the title must be present whenever the ID is positive, or the !! throws.
            val slug = title!!.replace(" ", "-", false)
            val module = ApiEndpoints.kabupatenAppModulesPath
            // A stored base URL takes priority; the flavor-based default is used only when the
            // stored value is null or empty.
            var targetBaseUrl: String? = PreferenceStore.getString("URL_TARGET_FENDADOR_URL")
            if (TextUtils.isEmpty(targetBaseUrl)) {
                // BUILD_FLAVOR is "prod" in this file, so the last branch is the one taken.
                targetBaseUrl = if (BUILD_FLAVOR == "dev") {
                    "https://test.portal.example/"
                } else if (BUILD_FLAVOR == "demo") {
                    "https://demo.portal.example/"
                } else {
                    "https://portal.example/"
                }
            }
            // A base ending in a slash, id 12 and slug Tax-News give base +
            // "blog/read/12/Tax-News"; a stored base without a trailing slash is joined as it is.
            url2 = targetBaseUrl + "blog/read/" + id + "/" + slug
        }
    }

    override fun onViewReady() {
        // Navigating up does not return early: the setup below still runs, but url2?.let then
        // loads nothing.
        if (TextUtils.isEmpty(url2)) {
            super.navigateUp()
        }

        binding.run {
            webView.settings.apply {
                // JavaScript must be on both for the page itself and for the evaluateJavascript
                // calls in hideWebPageElements.
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                builtInZoomControls = false
                displayZoomControls = false
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                domStorageEnabled = true
                setSupportZoom(false)
                // With LOAD_NO_CACHE, each load and each reload fetches from the network instead
                // of the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = object : WebViewClient() {
                // Every in-page navigation goes through the same rule as the companion's
                // handleUrl.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    shouldOverrideUrl(request.url.toString())

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    // Elements are hidden after every finished page, including pages reached from
                    // links inside the article.
                    hideWebPageElements()
                    loadingBar.visibility = View.GONE
                }
            }
            // Downloads are not handled inside the app; the file address is passed to whichever
            // app opens it.
            webView.setDownloadListener { url, _, _, _, _ -> openExternalUrl(url) }

            // The bar is shown before the load starts and hidden again in onPageFinished.
            loadingBar.visibility = View.VISIBLE
            url2?.let { webView.loadUrl(it) }
        }
    }

    override fun setupListeners() {
        binding.reloadButton.setOnClickListener { binding.webView.reload() }
    }

    override fun navigateUp() {
        // Back first steps through pages opened inside the WebView; only when there is no history
        // does the fragment leave.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.navigateUp()
        }
    }

    override fun onStart() {
        super.onStart()
        navigate(null, null, BaseActivity.homeAsUpIcon)
    }

    override fun onDestroyView() {
        // Drops any pending callback and stops the page load before the base class tears the view
        // down.
        pendingRunnable?.let { handler.removeCallbacks(it) }
        if (binding.webView != null) binding.webView.stopLoading()
        super.onDestroyView()
    }

    private fun hideWebPageElements() {
        // Each script is a separate call, so a missing element only makes its own script fail
        // inside the page, and the other scripts still run.
        try {
            binding.webView.evaluateJavascript("document.getElementById('navbar_menu_detail_blog').style.display='none';", null)
            binding.webView.evaluateJavascript("document.getElementById('home-section6').style.display='none';", null)
            // Only the first element with the class blog-tag-wrapper is hidden.
            binding.webView.evaluateJavascript("document.getElementsByClassName('blog-tag-wrapper')[0].style.display='none';", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openExternalUrl(url: String) {
        if (!TextUtils.isEmpty(url)) {
            // ACTION_VIEW with the link as its data lets the system choose an app; if no app can
            // open it, the exception is logged and nothing opens.
            Intent("android.intent.action.VIEW").apply {
                data = Uri.parse(url)
                try {
                    startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
