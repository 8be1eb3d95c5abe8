/*
 * Turns the draft screen's inflated root view into a FragmentDraftBinding. It looks up each child
 * id with ViewBindings.findChildViewById and throws NullPointerException, with the resource name
 * in the message, as soon as one is absent. The lookups run in a fixed order, so only the first
 * missing id is reported. Four found views go into the binding, while ll_content must exist but is
 * not kept.
 */
package app.draft3

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds as DraftIds
import com.valdevel.feature_common.databinding.FragmentDraftBinding
import androidx.viewbinding.ViewBindings

/**
 * Binds the views of the draft screen, failing when a required view is missing.
 */
object DraftBindingFactory : (View) -> FragmentDraftBinding {
    override fun invoke(view: View): FragmentDraftBinding {
        var v = view
        // id is reassigned before each lookup, so the thrown message always names the id that was
        // just missed.
        var id = DraftIds.et_search_draft
        val et_search_draft: EditText = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = DraftIds.ll_content
        // This is only a presence check: a layout without ll_content fails here even though the
        // binding never holds it.
        ViewBindings.findChildViewById<LinearLayout>(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = DraftIds.ll_draft_empty
        val ll_draft_empty: LinearLayout = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
                id = DraftIds.rv_draft
        val rv_draft: RecyclerView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = DraftIds.sr_refresh
        val sr_refresh: SwipeRefreshLayout = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        // Argument order must follow the FragmentDraftBinding constructor: search field,
        // empty-state layout, list, then refresh layout.
        return FragmentDraftBinding(et_search_draft, ll_draft_empty, rv_draft, sr_refresh)
    }
}
