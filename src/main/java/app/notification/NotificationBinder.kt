/*
 * Binds an inflated notification fragment layout to FragmentNotificationBinding, exposed as a
 * (View) -> binding function object. It checks each required child in a fixed order. It either
 * builds the binding from the found views or throws an error naming the first missing one.
 */
package app.notification

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentNotificationBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import res.R
import androidx.viewbinding.ViewBindings
/**
 * ViewBinding for Notification
 */
object NoficationBinder : FunctionReferenceImpl(
    1,
    FragmentNotificationBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/valdevel/feature_smartgov_lite/databinding/FragmentNotificationBinding;",
    0
), (View) -> FragmentNotificationBinding {
    override fun invoke(view: View): FragmentNotificationBinding {
        // id always holds the id being checked, so when any lookup fails the code falls through to
        // the throw below with that id. If rv_task is missing, for example, the message names
        // rv_task.
        var id = R.id.iv_task_not_found
        // iv_task_not_found and ll_parent must be present, but they are not passed to the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.ll_parent
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.ll_task_not_found
                val llTaskNotFound = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (llTaskNotFound != null) {
                    id = R.id.rv_task
                    val rvTask = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rvTask != null) {
                        // The root is cast to SwipeRefreshLayout before the remaining lookups, so
                        // a root of another type fails with a ClassCastException rather than the
                        // missing-view error.
                        val rootView = view as SwipeRefreshLayout
                        id = R.id.tv_task_not_found_subtitle
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (subtitle != null) {
                            id = R.id.tv_task_not_found_title
                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                            if (title != null) {
                                return FragmentNotificationBinding(llTaskNotFound, rvTask, rootView, subtitle, title)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
