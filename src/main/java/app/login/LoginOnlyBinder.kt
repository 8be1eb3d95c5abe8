/*
 * Builds a LoginContainerBinding by looking up three required children of the given view by id. If
 * a child is absent, it throws NullPointerException naming that resource.
 */
package app.login

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.binding.LoginBinding
import app.binding.LoginContainerBinding
import androidx.viewbinding.ViewBindings
import app.resources.ViewIds as LoginIds
internal object LoginOnlyBinder : (View) -> LoginContainerBinding {
    override fun invoke(view: View): LoginContainerBinding {
        // id is reassigned before each lookup, so the error message always names the view being
        // searched for.
        var id = LoginIds.baseLoginLayout
        // The child found here is bound with LoginBinding.bind and kept for the container.
        val baseLoginLayout = ViewBindings.findChildViewById<View>(view, id)?.let { LoginBinding.bind(it) } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = LoginIds.iv_logo
        // The logo and the scroll view are only checked for presence and are not stored.
        ViewBindings.findChildViewById(view, id) as ImageView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        id = LoginIds.nv_login
        ViewBindings.findChildViewById(view, id) as NestedScrollView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return LoginContainerBinding(view as LinearLayout, baseLoginLayout)
    }
}
