/*
 * Turns a root view into its FragmentWebviewBinding by passing it to FragmentWebviewBinding.bind.
 */
package app.webview.databinding

import android.view.View
import webviewbinding.FragmentWebviewBinding

object WebviewBindingFunction : (View) -> FragmentWebviewBinding {
    override fun invoke(p1: View): FragmentWebviewBinding = FragmentWebviewBinding.bind(p1)
}
