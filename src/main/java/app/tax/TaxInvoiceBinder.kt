/*
 * Builds a WebLoadingBinding from an inflated view by looking up six required children by id in a
 * fixed order. It throws NullPointerException naming the resource of the first child that is
 * absent, so a layout missing any of the six cannot be bound.
 */
package app.tax

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.bindings.tax.WebLoadingBinding
import app.resources.ViewIds
import com.valdevel.component_design.LollipopWebView
import androidx.viewbinding.ViewBindings
internal object TaxInvoiceBinder : (View) -> WebLoadingBinding {
    override fun invoke(view: View): WebLoadingBinding {
        // id is reassigned before each lookup, so the error message always names the view being
        // searched for.
        var id = ViewIds.btn_reload
        val btnReload = ViewBindings.findChildViewById(view, id) as Button? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = ViewIds.iv_search_result
        // The result is discarded: iv_search_result, and tv_search_result_desc below, must be
        // present, but no reference to them is kept.
        ViewBindings.findChildViewById(view, id) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = ViewIds.ll_no_connection
        val llNoConnection = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = ViewIds.pb_loading
        val pbLoading = ViewBindings.findChildViewById(view, id) as ProgressBar? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = ViewIds.tv_search_result_desc
        ViewBindings.findChildViewById(view, id) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = ViewIds.wv_widget
        // A view with this id that is not a LollipopWebView makes the cast throw
        // ClassCastException rather than NullPointerException.
        val wvWidget = ViewBindings.findChildViewById(view, id) as LollipopWebView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        // the root view must be a RelativeLayout
        // Only the root, reload button, no-connection panel, progress bar and web view go into the
        // binding.
        return WebLoadingBinding(view as RelativeLayout, btnReload, llNoConnection, pbLoading, wvWidget)
    }
}
