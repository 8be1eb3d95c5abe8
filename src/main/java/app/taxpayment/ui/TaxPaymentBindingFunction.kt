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
import app.ui.ViewBindingUtils
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to FragmentTaxPaymentBinding.bind with arity 1; the name and signature
 * strings must match that method.
 */
object TaxPaymentBindingFunction : FunctionReferenceImpl(
    1,
    FragmentTaxPaymentBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/valdevel/feature_tax_object/databinding/FragmentTaxPaymentBinding;",
    0
), (View) -> FragmentTaxPaymentBinding {

    /**
     * Required views are checked in this order. The first one missing throws a
     * NullPointerException naming its resource, so if several are missing, only the earliest is
     * reported.
     */
    override fun invoke(view: View): FragmentTaxPaymentBinding {
        // The nullable cast turns a missing view into null, but a view of another type still
        // throws ClassCastException.
        val btnSearch = ViewBindingUtils.findChildView(view, ViewIds.btn_search) as Button?
        if (btnSearch != null) {
            val etBphtb = ViewBindingUtils.findChildView(view, ViewIds.et_bphtb) as AppCompatAutoCompleteTextView?
            if (etBphtb != null) {
                val etSolmeDorOfficial = ViewBindingUtils.findChildView(view, ViewIds.et_non_pbb_official) as AppCompatAutoCompleteTextView?
                if (etSolmeDorOfficial != null) {
                    val etSolmeDorSelfNopd = ViewBindingUtils.findChildView(view, ViewIds.et_non_pbb_self_nopd) as AppCompatAutoCompleteTextView?
                    if (etSolmeDorSelfNopd != null) {
                        val etSolmeDorSelfPeriode = ViewBindingUtils.findChildView(view, ViewIds.et_non_pbb_self_periode) as EditText?
                        if (etSolmeDorSelfPeriode != null) {
                            val etPbbNop = ViewBindingUtils.findChildView(view, ViewIds.et_pbb_nop) as AppCompatAutoCompleteTextView?
                            if (etPbbNop != null) {
                                val etPbbYear = ViewBindingUtils.findChildView(view, ViewIds.et_pbb_year) as EditText?
                                if (etPbbYear != null) {
                                    val llSolmeDorSelf = ViewBindingUtils.findChildView(view, ViewIds.ll_non_pbb_self) as LinearLayout?
                                    if (llSolmeDorSelf != null) {
                                        val llPbb = ViewBindingUtils.findChildView(view, ViewIds.ll_pbb) as LinearLayout?
                                        if (llPbb != null) {
                                            val rlParent = ViewBindingUtils.findChildView(view, ViewIds.rl_parent) as RelativeLayout?
                                            if (rlParent != null) {
                                                val tvBillNumber = ViewBindingUtils.findChildView(view, ViewIds.tv_bill_number) as TextView?
                                                if (tvBillNumber != null) {
                                                    val tvSolmeDorSelfSearchNopd = ViewBindingUtils.findChildView(view, ViewIds.tv_non_pbb_self_search_nopd) as TextView?
                                                    if (tvSolmeDorSelfSearchNopd != null) {
                                                        // the root view must be a LinearLayout
                                                        val llSearch = view as LinearLayout
                                                        // Arguments must follow the constructor's parameter
                                                        // order; several share a type, so a swap would still
                                                        // compile.
                                                        return FragmentTaxPaymentBinding(btnSearch, etBphtb, etSolmeDorOfficial, etSolmeDorSelfNopd, etSolmeDorSelfPeriode, etPbbNop, etPbbYear, llSolmeDorSelf, llPbb, tvBillNumber, tvSolmeDorSelfSearchNopd)
                                                    }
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
        // getResourceName throws Resources.NotFoundException if the ID is unknown to these
        // resources.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.btn_search))
    }
}
