/*
 * Builds FragmentManualPaymentBinding from an inflated view by finding five required children by
 * id: four TextViews and one WebView. Each lookup fails at once with a NullPointerException that
 * names the missing resource. A layout lacking any of these ids therefore fails at binding time
 * instead of when a field is later used.
 */
package app.manualpayment

import android.view.View
import android.widget.TextView
import android.webkit.WebView
import android.widget.RelativeLayout
import com.valdevel.feature_tax_object.databinding.FragmentManualPaymentBinding
import app.resources.ViewIds
import androidx.viewbinding.ViewBindings

object ManualPaymentBinder : (View) -> FragmentManualPaymentBinding {
    override fun invoke(view: View): FragmentManualPaymentBinding {
        val target = view
        val id = ViewIds.tv_bill
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and it runs only when the lookup fails.
        val child = ViewBindings.findChildViewById<TextView>(view, id) ?: throw NullPointerException("Missing required view with ID: ".plus(target.resources.getResourceName(id)))
        val id2 = ViewIds.tv_bill_detail
        val child2 = ViewBindings.findChildViewById<TextView>(view, id2) ?: throw NullPointerException("Missing required view with ID: ".plus(target.resources.getResourceName(id2)))
        val id3 = ViewIds.tv_tax_bill_number
        val child3 = ViewBindings.findChildViewById<TextView>(view, id3) ?: throw NullPointerException("Missing required view with ID: ".plus(target.resources.getResourceName(id3)))
        val id4 = ViewIds.tv_term_and_condition
        val child4 = ViewBindings.findChildViewById<TextView>(view, id4) ?: throw NullPointerException("Missing required view with ID: ".plus(target.resources.getResourceName(id4)))
        val id5 = ViewIds.wv_manual_payment_method
        // Because findChildViewById is typed, the generic argument only casts the result. A view
        // with this id that is not a WebView throws ClassCastException here.
        val child5 = ViewBindings.findChildViewById<WebView>(view, id5) ?: throw NullPointerException("Missing required view with ID: ".plus(target.resources.getResourceName(id5)))
        // the root view must be a RelativeLayout
        // The four TextViews share one type, so swapping their order here would still compile but
        // bind the wrong views.
        return FragmentManualPaymentBinding(target as RelativeLayout, child, child2, child3, child4, child5)
    }
}
