/*
 * Turns the inflated root of the PrivaRa screen into a FragmentPrivaRaBinding. invoke looks up
 * eight children by id with ViewBindings.findChildViewById and casts each to its widget type. It
 * then passes them, along with the root treated as the SwipeRefreshLayout, to the binding's
 * constructor in a fixed order. A lookup that returns null goes to missingView, which throws, so a
 * binding is never built with a missing child.
 */
package app.privara

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valdevel.feature_smartgov_lite.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentPrivaRaBinding
import androidx.viewbinding.ViewBindings

/**
 * Binder for PrivaRa screen view binding.
 * Looks up each required view and fails with the id of the first one that is missing.
 */
object PrivaRaBinder : (View) -> FragmentPrivaRaBinding {
    override fun invoke(view: View): FragmentPrivaRaBinding {
        // Lookups run in the order written. When several views are missing, the exception names
        // the first one, so btn_empty_reload is reported before btn_send.
        val btnEmptyReload = ViewBindings.findChildViewById<View>(view, R.id.btn_empty_reload) as Button? ?: missingView(view, R.id.btn_empty_reload)
        val btnSend        = ViewBindings.findChildViewById<View>(view, R.id.btn_send) as Button? ?: missingView(view, R.id.btn_send)
        val etSearch       = ViewBindings.findChildViewById<View>(view, R.id.et_search) as EditText? ?: missingView(view, R.id.et_search)
        val ivEmpty        = ViewBindings.findChildViewById<View>(view, R.id.iv_empty) as ImageView? ?: missingView(view, R.id.iv_empty)
        val llEmpty        = ViewBindings.findChildViewById<View>(view, R.id.ll_empty) as LinearLayout? ?: missingView(view, R.id.ll_empty)
        val rvCalviTro     = ViewBindings.findChildViewById<View>(view, R.id.rv_local_gov) as RecyclerView? ?: missingView(view, R.id.rv_local_gov)
        // The root itself is the swipe layout, and it is cast rather than looked up. A root of
        // another type therefore throws ClassCastException instead of the missing-view error.
        val swipeRefresh   = view as SwipeRefreshLayout
        val tvEmptyDetail  = ViewBindings.findChildViewById<View>(view, R.id.tv_empty_detail) as TextView? ?: missingView(view, R.id.tv_empty_detail)
        val tvEmptyTitle   = ViewBindings.findChildViewById<View>(view, R.id.tv_empty_title) as TextView? ?: missingView(view, R.id.tv_empty_title)

        return FragmentPrivaRaBinding(
            btnEmptyReload,
            btnSend,
            etSearch,
            ivEmpty,
            llEmpty,
            rvCalviTro,
            swipeRefresh,
            tvEmptyDetail,
            tvEmptyTitle
        )
    }

    /**
     * Its Nothing return type lets each elvis expression type-check as non-null. getResourceName
     * turns the numeric id into its full resource name for the message.
     */
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
