/*
 * Builds a FragmentInboxBinding from an inflated root view by locating the inbox RecyclerView by
 * id; if that child is absent it throws at once instead of returning a partial binding.
 */
package inbox.binding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentInboxBinding

object InboxBindingFunction : (View) -> FragmentInboxBinding {
    override fun invoke(view: View): FragmentInboxBinding {
        val rvListInbox = R.id.rv_list_inbox
        val rvList = ViewBindings.findChildViewById(view, rvListInbox) as RecyclerView?

        if (rvList == null) {
            // The resource name, not the raw integer id, goes into the message so the missing view
            // can be identified.
            val name = view.resources.getResourceName(rvListInbox)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        // This cast throws ClassCastException when the root is not a ConstraintLayout.
        val rootView = view as ConstraintLayout
        return FragmentInboxBinding(rvList)
    }
}
