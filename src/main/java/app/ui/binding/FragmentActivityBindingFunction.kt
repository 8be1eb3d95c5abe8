/*
 * Builds a FragmentActivityBinding from an inflated view by looking up its required children by
 * id. It stops with an exception as soon as the layout does not match. As a singleton function
 * object, it can be passed wherever a (View) -> FragmentActivityBinding is expected.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_user.R
import com.valdevel.feature_user.databinding.FragmentActivityBinding

object FragmentActivityBindingFunction : (View) -> FragmentActivityBinding {

    override fun invoke(view: View): FragmentActivityBinding {
        val listKartuDataId = R.id.rv_list_kartu_data
        // findChildViewById searches the view's descendants. A missing view raises
        // NullPointerException with the full resource name in the message.
        val listKartuData: RecyclerView = ViewBindings.findChildViewById(view, listKartuDataId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(listKartuDataId)}")

        // The three TextViews are only checked to be present. They are not kept or passed to the
        // binding.
        val transactionFailedId = R.id.tv_transaction_failed
        ViewBindings.findChildViewById<TextView>(view, transactionFailedId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(transactionFailedId)}")

        val transactionProcessId = R.id.tv_transaction_process
        ViewBindings.findChildViewById<TextView>(view, transactionProcessId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(transactionProcessId)}")

        val transactionSuccessId = R.id.tv_transaction_success
        ViewBindings.findChildViewById<TextView>(view, transactionSuccessId)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(transactionSuccessId)}")

        // The root of this layout must be a LinearLayout
        view as LinearLayout

        // Only the RecyclerView reaches the binding.
        return FragmentActivityBinding(
            listKartuData,
        )
    }
}
