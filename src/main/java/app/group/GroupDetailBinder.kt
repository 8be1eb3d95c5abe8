/*
 * Builds a FragmentGroupDetailBinding from the inflated root view of the group detail screen. It
 * looks up eight child ids in a fixed order and throws NullPointerException for the first one that
 * is absent. Only the button, form-builder layout, scroll view and recycler view are kept and
 * passed to the binding. The four text views are only checked for presence, and the root must also
 * be a RelativeLayout. So a layout change that drops any of these ids, or changes the root type,
 * fails here when the view is bound rather than later.
 */
package app.group

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.resources.ViewIds
import com.valdevel.feature_smartgov_lite.databinding.FragmentGroupDetailBinding

object GroupDetailBinder : (View) -> FragmentGroupDetailBinding {
    override fun invoke(view: View): FragmentGroupDetailBinding {
        val id = ViewIds.btn_update_unsend_file
        // The message adds the full resource name from getResourceName, in the package:type/entry
        // form, to "Missing required view with ID: ", so the missing id can be named without the
        // source.
        val btnUpdateUnsendFile = ViewBindings.findChildViewById<Button>(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(id)
            )
        )
        val id2 = ViewIds.ll_form_builder
        val llFormBuilder = ViewBindings.findChildViewById<LinearLayout>(view, id2) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(id2)
            )
        )
        val id3 = ViewIds.nv_detail
        val nvDetail = ViewBindings.findChildViewById<NestedScrollView>(view, id3) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(id3)
            )
        )
        val id4 = ViewIds.rv_document
        val rvDocument = ViewBindings.findChildViewById<RecyclerView>(view, id4) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(id4)
            )
        )
        // From here on the found views are not stored. Each lookup only proves that the id exists
        // in the layout.
        val id5 = ViewIds.tv_attachment
        if (ViewBindings.findChildViewById<TextView>(view, id5) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(id5)
                )
            )
        }
        val id6 = ViewIds.tv_description
        if (ViewBindings.findChildViewById<TextView>(view, id6) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(id6)
                )
            )
        }
        val id7 = ViewIds.tv_description_title
        if (ViewBindings.findChildViewById<TextView>(view, id7) == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(id7)
                )
            )
        }
        val id8 = ViewIds.tv_history
        // The check is inverted compared with the earlier ones: success returns inside the if, and
        // a missing tv_history falls through to the throw below.
        if (ViewBindings.findChildViewById<TextView>(view, id8) != null) {
            // The root must be a RelativeLayout
            view as RelativeLayout
            // The constructor receives the four kept views in the same order they were looked up.
            return FragmentGroupDetailBinding(
                btnUpdateUnsendFile,
                llFormBuilder,
                nvDetail,
                rvDocument
            )
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(id8)
            )
        )
    }
}
