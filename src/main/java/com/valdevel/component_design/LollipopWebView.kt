package com.valdevel.component_design

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView of the app's web pages. On Android 5.x a WebView built from an AppCompat context
 * crashes on inflation, so it is given a context with its own configuration there.
 */
class LollipopWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(lollipopContext(context), attrs, defStyleAttr) {

    private companion object {
        fun lollipopContext(context: Context): Context =
            if (Build.VERSION.SDK_INT in 21..22) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
    }
}
