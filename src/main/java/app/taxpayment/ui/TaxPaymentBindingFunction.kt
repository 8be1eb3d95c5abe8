/*
 * Looks up each required child of the tax payment layout by id and assembles the binding. There
 * are twelve lookups, run in a fixed order, and each one is nested inside the success of the one
 * before it. As a result, the first missing view stops the process, and no later view is looked
 * up. The failure is a NullPointerException whose message names the missing view's resource. The
 * root view is cast to LinearLayout and passed first to the binding only after every lookup
 * succeeds. A layout change that removes, renames or retypes any of these views therefore fails at
 * bind time, not later when the field is used.
 */
package app.taxpayment.ui

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.bindings.tax.FragmentTaxPaymentBinding
import app.resources.ViewIds
import androidx.viewbinding.ViewBindings

/**
 * Binds the views of fragment_tax_payment to a FragmentTaxPaymentBinding.
 */
object TaxPaymentBindingFunction : (View) -> FragmentTaxPaymentBinding {

    /**
     * The view must be the inflated root of the layout. findChildViewById searches the root's
     * children and their descendants, not the root itself.
     */
    override fun invoke(view: View): FragmentTaxPaymentBinding {
        // The nullable casts let a missing view yield null instead of failing the cast. A view
        // that is present but has a different widget type still throws ClassCastException at its
        // cast.
        val btnSearch = ViewBindings.findChildViewById<View>(view, ViewIds.btn_search) as Button?
        if (btnSearch != null) {
            val etBphtb = ViewBindings.findChildViewById<View>(view, ViewIds.et_bphtb) as AppCompatAutoCompleteTextView?
            if (etBphtb != null) {
                val etSolmeDorOfficial = ViewBindings.findChildViewById<View>(view, ViewIds.et_non_pbb_official) as AppCompatAutoCompleteTextView?
                if (etSolmeDorOfficial != null) {
                    val etSolmeDorSelfNopd = ViewBindings.findChildViewById<View>(view, ViewIds.et_non_pbb_self_nopd) as AppCompatAutoCompleteTextView?
                    if (etSolmeDorSelfNopd != null) {
                        // The period and year fields are cast as plain EditText, while the other
                        // inputs are AppCompatAutoCompleteTextView. Each cast has to agree with
                        // the widget type declared in the layout.
                        val etSolmeDorSelfPeriode = ViewBindings.findChildViewById<View>(view, ViewIds.et_non_pbb_self_periode) as EditText?
                        if (etSolmeDorSelfPeriode != null) {
                            val etPbbNop = ViewBindings.findChildViewById<View>(view, ViewIds.et_pbb_nop) as AppCompatAutoCompleteTextView?
                            if (etPbbNop != null) {
                                val etPbbYear = ViewBindings.findChildViewById<View>(view, ViewIds.et_pbb_year) as EditText?
                                if (etPbbYear != null) {
                                    val llSolmeDorSelf = ViewBindings.findChildViewById<View>(view, ViewIds.ll_non_pbb_self) as LinearLayout?
                                    if (llSolmeDorSelf != null) {
                                        val llPbb = ViewBindings.findChildViewById<View>(view, ViewIds.ll_pbb) as LinearLayout?
                                        if (llPbb != null) {
                                            // rlParent is checked for presence like every other
                                            // view, and its absence throws in the same way.
                                            val rlParent = ViewBindings.findChildViewById<View>(view, ViewIds.rl_parent) as RelativeLayout?
                                            if (rlParent != null) {
                                                val tvBillNumber = ViewBindings.findChildViewById<View>(view, ViewIds.tv_bill_number) as TextView?
                                                if (tvBillNumber != null) {
                                                    val tvSolmeDorSelfSearchNopd = ViewBindings.findChildViewById<View>(view, ViewIds.tv_non_pbb_self_search_nopd) as TextView?
                                                    if (tvSolmeDorSelfSearchNopd != null) {
                                                        // the root view must be a LinearLayout
                                                        val llSearch = view as LinearLayout
                                                        // The argument order must match the binding's
                                                        // constructor: the root comes first, followed by the
                                                        // children in this order.
                                                        return FragmentTaxPaymentBinding(llSearch, btnSearch, etBphtb, etSolmeDorOfficial, etSolmeDorSelfNopd, etSolmeDorSelfPeriode, etPbbNop, etPbbYear, llSolmeDorSelf, llPbb, tvBillNumber, tvSolmeDorSelfSearchNopd)
                                                    }
                                                    // Each throw follows its if block, so it runs only
                                                    // when that view's lookup returned null.
                                                    // getResourceName turns the id into its
                                                    // package:type/name form for the message.
                                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tv_non_pbb_self_search_nopd))
                                                }
                                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.tv_bill_number))
                                            }
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.rl_parent))
                                        }
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ll_pbb))
                                    }
                                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.ll_non_pbb_self))
                                }
                                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.et_pbb_year))
                            }
                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.et_pbb_nop))
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.et_non_pbb_self_periode))
                    }
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.et_non_pbb_self_nopd))
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.et_non_pbb_official))
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.et_bphtb))
        }
        // btn_search is checked first, so a layout missing several views reports only the earliest
        // one in the chain. For example, if et_bphtb and tv_bill_number are both missing, only
        // et_bphtb is named.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.btn_search))
    }
}
