/*
 * Turns the tax inquiry screen's inflated root view into a FragmentRenvaNiaBinding. It looks up
 * ten child ids in alphabetical order and throws NullPointerException, naming the resource, at the
 * first one that is absent. Nine found views go to the binding, while ll_parent is only required
 * to exist. After all lookups succeed, the root is cast to LinearLayout, so a root of another type
 * fails with ClassCastException even when every child is present.
 */
package app.renvania

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.valdevel.feature_tax_object.databinding.FragmentRenvaNiaBinding
import androidx.viewbinding.ViewBindings

/**
 * Binds the views of the tax inquiry screen, failing when a required view is missing.
 */
object RenvaNiaBindingFactory : (View) -> FragmentRenvaNiaBinding {
    override fun invoke(view: View): FragmentRenvaNiaBinding {
        // Unlike the other binding factories, this one searches and reports through the view
        // parameter directly. id is reassigned before each lookup, so the message names the id
        // that was missed.
        var id = ViewIds.btn_search
        // btn_search comes first alphabetically, so a root lacking every id reports btn_search.
        val btn_search: Button = ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.et_search
        val et_search: AppCompatAutoCompleteTextView =
            ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        id
                    )
                )
            )
        id = ViewIds.ll_empty
        val ll_empty: LinearLayout = ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_parent
        // Presence check only: the result is discarded, yet a layout without ll_parent fails here.
        ViewBindings.findChildViewById<LinearLayout>(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_tax_detail_total_payment
        // Same lookup wrapped over lines; this layout and tv_tax_detail_total_payment are both
        // passed to the binding.
        val ll_tax_detail_total_payment: LinearLayout =
            ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        id
                    )
                )
            )
        id = ViewIds.rv_bill
        val rv_bill: RecyclerView = ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_download
        val tv_download: TextView = ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_op_name
        val tv_op_name: TextView = ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_search_title
        val tv_search_title: TextView = ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_tax_detail_total_payment
        // This is the last lookup; once it passes, every child the binding needs has been found.
        val tv_tax_detail_total_payment: TextView =
            ViewBindings.findChildViewById(view, id) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(
                        id
                    )
                )
            )
        // Enforces that the root is a LinearLayout and throws ClassCastException otherwise.
        // Because it runs after the child lookups, a missing child is reported before a wrong root
        // type.
        view as LinearLayout
        // Nine views are passed in the FragmentRenvaNiaBinding constructor order.
        return FragmentRenvaNiaBinding(
            btn_search,
            et_search,
            ll_empty,
            ll_tax_detail_total_payment,
            rv_bill,
            tv_download,
            tv_op_name,
            tv_search_title,
            tv_tax_detail_total_payment
        )
    }
}
