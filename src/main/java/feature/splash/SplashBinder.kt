/*
 * Builds SplashBinding from the splash root, which must be a RelativeLayout. The splash image is
 * only checked for presence. The empty-state include goes to EmptyStateBinding.bind, whose result
 * is not kept. The content layout and the powered-by text are then found. Lookups stop at the
 * first missing view, and id holds the last id tried, so the exception names that view.
 */
package feature.splash

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.installer.SplashBinding
import app.resources.ViewIds as ViewIdRes
import ui.empty.EmptyStateBinding

object SplashBinder {
    fun bind(view: View): SplashBinding {
        // Holds the id of the view that is looked up last, for the error message
        var id = ViewIdRes.iv_splash
        if ((ViewBindings.findChildViewById(view, id) as ImageView?) != null) {
            id = ViewIdRes.layout_empty
            val layoutEmpty = ViewBindings.findChildViewById<View>(view, id)
            if (layoutEmpty != null) {
                EmptyStateBinding.bind(layoutEmpty)
                id = ViewIdRes.ll_content
                val llContent = ViewBindings.findChildViewById(view, id) as LinearLayout?
                if (llContent != null) {
                    // The root cast runs before the last lookup, so a root of another type throws
                    // ClassCastException even when tv_powered_by exists.
                    val root = view as RelativeLayout
                    id = ViewIdRes.tv_powered_by
                    val tvPoweredBy = ViewBindings.findChildViewById(view, id) as TextView?
                    if (tvPoweredBy != null) {
                        return SplashBinding(llContent, root, tvPoweredBy)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
