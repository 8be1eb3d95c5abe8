/*
 * Builds FragmentFavoriteBinding from an inflated favorite layout by looking up its child views
 * one at a time. Each step stores the id it is searching for in id, so when a view is missing the
 * thrown NullPointerException names that resource.
 */
package app.favorite

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ViewIds
import com.valdevel.feature_smartgov_lite.databinding.FragmentFavoriteBinding
import androidx.viewbinding.ViewBindings
import ui.empty.EmptyStateBinding

object FavoriteBinder {

    fun bind(rootView: View): FragmentFavoriteBinding {
        var id : Int
        id = ViewIds.ll_content
        // The ll_content child is only a presence check; the binding keeps the empty-state layout,
        // the list and the refresh view.
        if (ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? != null) {
            // The root view must be the content LinearLayout
            rootView as LinearLayout
            id = ViewIds.requestNotFoundLayout
            ViewBindings.findChildViewById<View>(rootView, id)?.let{
                val viewBindingEmptyState = EmptyStateBinding.bind(it)
                id = ViewIds.rv_favorite
                ViewBindings.findChildViewById<View>(rootView, id)?.let{
                    val viewBindingRecyclerView = it as RecyclerView
                    id = ViewIds.sr_refresh
                    ViewBindings.findChildViewById<View>(rootView, id)?.let {
                        return FragmentFavoriteBinding(viewBindingEmptyState, viewBindingRecyclerView, it as SwipeRefreshLayout)
                    }
                }
            }
        }
        // For example, with rv_favorite absent the chain stops there and id still holds
        // ViewIds.rv_favorite, so that name appears in the message.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
    }
}
