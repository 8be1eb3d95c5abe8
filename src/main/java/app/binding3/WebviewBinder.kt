/*
 * Creates the generated WebViewLayoutBinding for an already inflated view, usable wherever a
 * (View) -> binding function is expected.
 */
package app.binding3

import android.view.View
import app.velsator.databinding.WebViewLayoutBinding as FragmentWebviewBinding

object WebviewBinder : (View) -> FragmentWebviewBinding {
    override fun invoke(p1: View): FragmentWebviewBinding {
        return FragmentWebviewBinding.bind(p1)
    }
}
