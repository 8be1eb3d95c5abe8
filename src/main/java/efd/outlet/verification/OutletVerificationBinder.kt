/*
 * Builds the outlet verification view binding from an inflated root view by looking up each
 * required child by id. The binder is a function object, so it fits wherever a (View) -> binding
 * function is expected, and the companion holds one shared instance. Lookups run in a fixed order
 * and stop at the first missing view, whose resource name goes into the thrown exception.
 */
package efd.outlet.verification

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valdevel.feature_efd.R
import com.valdevel.feature_efd.databinding.FragmentOutletVerificationBinding

internal class OutletVerificationBinder : (View) -> FragmentOutletVerificationBinding {
  companion object {
    /** The one binder the screen's binding property uses. */
    val instance = OutletVerificationBinder()
  }

  override operator fun invoke(rootView: View): FragmentOutletVerificationBinding {
    // id always holds the id of the last lookup, so after a failed lookup it names the missing
    // view in the exception message.
    var id = R.id.btn_failed
    val btnFailed = ViewBindings.findChildViewById(rootView, id) as Button?
    if (btnFailed != null) {
      id = R.id.btn_success
      val btnSuccess = ViewBindings.findChildViewById(rootView, id) as Button?
      if (btnSuccess != null) {
        id = R.id.iv_image
        val ivImage = ViewBindings.findChildViewById(rootView, id) as ImageView?
        if (ivImage != null) {
          // the root view has to be a RelativeLayout
          rootView as RelativeLayout
          // rl_button must be present but is not passed into the binding. The root cast just
          // before it throws ClassCastException when the root is not a RelativeLayout.
          id = R.id.rl_button
          if ((ViewBindings.findChildViewById(rootView, id) as RelativeLayout?) != null) {
            id = R.id.tv_detail
            val tvDetail = ViewBindings.findChildViewById(rootView, id) as TextView?
            if (tvDetail != null) {
              id = R.id.tv_title
              val tvTitle = ViewBindings.findChildViewById(rootView, id) as TextView?
              if (tvTitle != null) {
                return FragmentOutletVerificationBinding(btnFailed, btnSuccess, ivImage, tvDetail, tvTitle)
              }
            }
          }
        }
      }
    }
    val missingId = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + missingId)
  }
}
