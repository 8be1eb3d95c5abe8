/*
 * Builds the binding for the tax object management screen from an already inflated root view. Each
 * required child is found by its ID and cast to its widget type. A missing child ends the build at
 * once with a NullPointerException that names the resource. The root itself must be the
 * SwipeRefreshLayout.
 */
package app.welretix

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.valdevel.component_design.RasioImageView
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.databinding.FragmentManagementSolmedorBinding

object ManagementSolmeDorBindingFactory : Function1<View, FragmentManagementSolmedorBinding> {
  public override fun invoke(rootView: View): FragmentManagementSolmedorBinding {
    // Each block sets id before its lookup, so on failure missingId reports the ID of the child
    // that was just searched for.
    var id: Int
    val btnAddOp = run {
      id = R.id.btn_add_op
      // A view that exists but has another type makes the as cast throw ClassCastException, not
      // the missing-view error.
      ViewBindings.findChildViewById<View>(rootView, id) as Button? ?: throw missingId(rootView, id)
    }
    val etSearch = run {
      id = R.id.et_search
      ViewBindings.findChildViewById<View>(rootView, id) as EditText? ?: throw missingId(rootView, id)
    }
    val ivHeader = run {
      id = R.id.iv_header
      ViewBindings.findChildViewById<View>(rootView, id) as RasioImageView? ?: throw missingId(rootView, id)
    }
    val llParent = run {
      id = R.id.ll_parent
      ViewBindings.findChildViewById<View>(rootView, id) as LinearLayout? ?: throw missingId(rootView, id)
    }
    val rlAddOp = run {
      id = R.id.rl_add_op
      ViewBindings.findChildViewById<View>(rootView, id) as RelativeLayout? ?: throw missingId(rootView, id)
    }
    val rvData = run {
      // The RecyclerView is looked up by the rv_local_gov ID even though the binding calls it
      // rvData.
      id = R.id.rv_local_gov
      ViewBindings.findChildViewById<View>(rootView, id) as RecyclerView? ?: throw missingId(rootView, id)
    }
    // The root is cast rather than searched for, so a layout with any other root type throws
    // ClassCastException here.
    val swipeLayout = rootView as SwipeRefreshLayout
    val svEmpty = run {
      id = R.id.sv_empty
      ViewBindings.findChildViewById<View>(rootView, id) as ScrollView? ?: throw missingId(rootView, id)
    }
    val tvEmptyDetail = run {
      id = R.id.tv_empty_detail
      ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: throw missingId(rootView, id)
    }
    val tvEmptyTitle = run {
      id = R.id.tv_empty_title
      ViewBindings.findChildViewById<View>(rootView, id) as TextView? ?: throw missingId(rootView, id)
    }
    // The arguments are positional and must follow the order of the binding constructor's
    // parameters.
    return FragmentManagementSolmedorBinding(
      btnAddOp,
      etSearch,
      rvData,
      swipeLayout,
      svEmpty,
      tvEmptyTitle,
    )
  }

  // Error for a required child view that is not in the layout
  private fun missingId(rootView: View, id: Int): NullPointerException {
    // getResourceName throws Resources.NotFoundException for an ID it cannot resolve, and that
    // error would replace this message.
    val resourceName = rootView.resources.getResourceName(id)
    return NullPointerException("Missing required view with ID: ".plus(resourceName))
  }
}
