/*
 * Turns the tax inquiry download screen's inflated root view into a
 * FragmentDownloadRenvaNiaBinding. It looks up 22 child ids in a fixed order and throws
 * NullPointerException, naming the resource, at the first one that is absent. Sixteen of the found
 * views are passed to the binding; ll_bills, ll_print_heaeder, ll_tax_detail,
 * ll_tax_detail_total_all_payment, tv_tax_type and tv_unpaid_detail are only required to exist.
 * Midway, the root is also cast to HorizontalScrollView, so a root of any other type fails with
 * ClassCastException before the list and footer views are looked up.
 */
package app.renvania

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.valdevel.feature_tax_object.databinding.FragmentDownloadRenvaNiaBinding
import androidx.viewbinding.ViewBindings

/**
 * Binds the views of the tax inquiry download screen, failing when a required view is missing.
 */
object DownloadRenvaNiaBindingFactory : (View) -> FragmentDownloadRenvaNiaBinding {
    override fun invoke(view: View): FragmentDownloadRenvaNiaBinding {
        // v holds the view that every lookup and error message uses. It starts as the root and
        // stays the same object after the later cast.
        var v = view
        // id is reassigned before each lookup, so the thrown message names exactly the id that was
        // not found.
        var id = ViewIds.iv_logo
        // Lookups run in alphabetical order of id. When several views are missing, the error names
        // the alphabetically first one, which is iv_logo if the root holds none of them.
        val iv_logo: ImageView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_address
        val ll_address: LinearLayout = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_bills
        // Presence check only: the result is dropped, but a layout without ll_bills still fails
        // here.
        ViewBindings.findChildViewById<LinearLayout>(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_building
        val ll_building: LinearLayout = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_name
        val ll_name: LinearLayout = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_print_heaeder
        // This view is also only checked for presence; a missing one throws here just as a kept
        // view would.
        ViewBindings.findChildViewById<LinearLayout>(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_surface
        val ll_surface: LinearLayout = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_tax_detail
        // ll_tax_detail and the total-payment layout below are required but not kept, like
        // ll_bills.
        ViewBindings.findChildViewById<LinearLayout>(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.ll_tax_detail_total_all_payment
        ViewBindings.findChildViewById<LinearLayout>(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.nv_detail
        val nv_detail: ScrollView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        // The root must be a HorizontalScrollView; any other root throws ClassCastException here,
        // after the first ten lookups have passed. The cast yields the same object, so the
        // remaining lookups still search from the root.
        v = view as HorizontalScrollView
        id = ViewIds.rv_bills
        // rv_bills is the first view looked up after the cast, so from here on a missing id is
        // reported only if the cast succeeded.
        val rv_bills: RecyclerView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_printed_at
        // v is still the root after the cast, so these ids are searched in the same tree as
        // before.
        val tv_printed_at: TextView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_printed_by
        val tv_printed_by: TextView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_tax_detail_address
        val tv_tax_detail_address: TextView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_tax_detail_building
        val tv_tax_detail_building: TextView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_tax_detail_name
        val tv_tax_detail_name: TextView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_tax_detail_op_id
        val tv_tax_detail_op_id: TextView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_tax_detail_op_type
        val tv_tax_detail_op_type: TextView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_tax_detail_surface
        val tv_tax_detail_surface: TextView = ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_tax_detail_total_all_payment
        // This is the same lookup as the others, only wrapped across lines; its value is the last
        // view passed to the binding.
        val tv_tax_detail_total_all_payment: TextView =
            ViewBindings.findChildViewById(v, id) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    v.getResources().getResourceName(
                        id
                    )
                )
            )
        id = ViewIds.tv_tax_type
        // tv_tax_type and tv_unpaid_detail are the last two checks and are dropped after being
        // found, yet a layout must still contain both.
        ViewBindings.findChildViewById<TextView>(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        id = ViewIds.tv_unpaid_detail
        ViewBindings.findChildViewById<TextView>(v, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.getResources().getResourceName(
                    id
                )
            )
        )
        // The sixteen kept views must follow the FragmentDownloadRenvaNiaBinding constructor
        // order; the six presence-only views do not appear here.
        return FragmentDownloadRenvaNiaBinding(
            iv_logo,
            ll_address,
            ll_building,
            ll_name,
            ll_surface,
            nv_detail,
            rv_bills,
            tv_printed_at,
            tv_printed_by,
            tv_tax_detail_address,
            tv_tax_detail_building,
            tv_tax_detail_name,
            tv_tax_detail_op_id,
            tv_tax_detail_op_type,
            tv_tax_detail_surface,
            tv_tax_detail_total_all_payment
        )
    }
}
