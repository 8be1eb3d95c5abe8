/*
 * Builds ImageEditFormBinding for the forgot-password layout by finding its button, Google icon
 * and email field under the given root, which must be a ScrollView. Lookups run in order and stop
 * at the first missing view. Because id always holds the last id tried, the thrown message names
 * that view's resource.
 */
package feature.auth

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import app.binding.ImageEditFormBinding
import androidx.viewbinding.ViewBindings
import app.resources.ViewIds as UserViewIds
object ForgotPasswordBinder {
    fun bind(view: View): ImageEditFormBinding {
        // Holds the id of the view that is looked up last, for the error message
        var id = UserViewIds.btn_login_email
        val button = ViewBindings.findChildViewById(view, id) as Button?
        if (button != null) {
            id = UserViewIds.iv_google
            val ivGoogle = ViewBindings.findChildViewById(view, id) as ImageView?
            if (ivGoogle != null) {
                id = UserViewIds.tv_email
                val tvEmail = ViewBindings.findChildViewById(view, id) as EditText?
                if (tvEmail != null) {
                    return ImageEditFormBinding(view as ScrollView, button, ivGoogle, tvEmail)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
