/*
 * Builds a FragmentNonPbbReportBinding from an inflated view by looking up each child view by id
 * in a fixed order. Each lookup is nested inside the null check of the one before it. The shared
 * variable id always holds the id of the most recent lookup. When any lookup returns null, control
 * falls out of the nesting to the throw, which names that id. The tax item sub-layout is bound
 * through TaxItemBinding partway through, before the remaining text views are looked up. A binding
 * is returned only when every lookup succeeds and the root is a LinearLayout.
 */
package solmedor.report

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentNonPbbReportBinding
import app.bindings.tax.TaxItemBinding
import app.resources.ViewIds
import com.google.android.material.checkbox.MaterialCheckBox
import androidx.viewbinding.ViewBindings

/**
 * Binds the non-PBB report fragment layout; throws for the first required view that is missing.
 */
object SolmeDorReportBinder : (View) -> FragmentNonPbbReportBinding {
    /**
     * view must be the root of the inflated report layout, because every id is searched for
     * beneath it through ViewBindings.findChildViewById.
     */
    override fun invoke(view: View): FragmentNonPbbReportBinding {
        // id is reassigned just before each lookup rather than after, so on the error path it
        // names the view that was actually missing. For example, if et_service_charge is absent,
        // then btn_report through et_nopd_report_non_pbb were found, id holds
        // ViewIds.et_service_charge, and the message names that entry.
        var id = ViewIds.btn_report
        // The cast is to a nullable type, so an absent view yields null and takes the error path.
        // A view that has the id but is of another class throws ClassCastException here instead.
        val btnReport = ViewBindings.findChildViewById<View>(view, id) as Button?
        if (btnReport != null) {
            id = ViewIds.cb_term_service
            val cbTermService = ViewBindings.findChildViewById<View>(view, id) as MaterialCheckBox?
            if (cbTermService != null) {
                id = ViewIds.et_nopd_report_non_pbb
                val etNopdReportSolmeDor = ViewBindings.findChildViewById<View>(view, id) as AppCompatAutoCompleteTextView?
                if (etNopdReportSolmeDor != null) {
                    id = ViewIds.et_service_charge
                    val etServiceCharge = ViewBindings.findChildViewById<View>(view, id) as EditText?
                    if (etServiceCharge != null) {
                        id = ViewIds.et_total_income
                        val etTotalIncome = ViewBindings.findChildViewById<View>(view, id) as EditText?
                        if (etTotalIncome != null) {
                            id = ViewIds.iv_refresh_op
                            val ivRefreshOp = ViewBindings.findChildViewById<View>(view, id) as ImageView?
                            if (ivRefreshOp != null) {
                                id = ViewIds.ll_document
                                val llDocument = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                                if (llDocument != null) {
                                    id = ViewIds.ll_service_charge
                                    val llServiceCharge = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                                    if (llServiceCharge != null) {
                                        id = ViewIds.ll_tax_estimation
                                        val llTaxEstimation = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                                        if (llTaxEstimation != null) {
                                            id = ViewIds.ll_total_income
                                            val llTotalIncome = ViewBindings.findChildViewById<View>(view, id) as LinearLayout?
                                            if (llTotalIncome != null) {
                                                id = ViewIds.rv_document
                                                val rvDocument = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
                                                if (rvDocument != null) {
                                                    id = ViewIds.welreTixLayout
                                                    // The tax item container is kept as a plain View
                                                    // with no cast, since it is only handed to
                                                    // TaxItemBinding.bind.
                                                    val welreTixLayout = ViewBindings.findChildViewById<View>(view, id)
                                                    if (welreTixLayout != null) {
                                                        // Any exception from TaxItemBinding.bind propagates
                                                        // from here, before the later text views are looked
                                                        // up and before the throw at the end is reached.
                                                        val binding = TaxItemBinding.bind(welreTixLayout)
                                                        id = ViewIds.tv_document
                                                        val tvDocument = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                        if (tvDocument != null) {
                                                            id = ViewIds.tv_npwpd
                                                            val tvNpwpd = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                            if (tvNpwpd != null) {
                                                                id = ViewIds.tv_tax_estimation
                                                                val tvTaxEstimation = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                                if (tvTaxEstimation != null) {
                                                                    id = ViewIds.tv_tax_estimation_label
                                                                    val tvTaxEstimationLabel = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                                    if (tvTaxEstimationLabel != null) {
                                                                        id = ViewIds.tv_tax_rates
                                                                        val tvTaxRates = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                                        if (tvTaxRates != null) {
                                                                            id = ViewIds.tv_tax_report
                                                                            val tvTaxReport = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                                            if (tvTaxReport != null) {
                                                                                // The root is cast to LinearLayout, so a root of any
                                                                                // other type throws ClassCastException here even
                                                                                // after all children were found.
                                                                                val root = view as LinearLayout
                                                                                // The arguments are positional, so their order must
                                                                                // match the FragmentNonPbbReportBinding
                                                                                // constructor's parameters. If two views of the same
                                                                                // type are swapped, it still compiles but binds the
                                                                                // wrong view.
                                                                                return FragmentNonPbbReportBinding(view, btnReport, cbTermService, etNopdReportSolmeDor, etServiceCharge, etTotalIncome, ivRefreshOp, llDocument, llServiceCharge, llTaxEstimation, llTotalIncome, rvDocument, binding, tvDocument, tvTaxEstimation, tvTaxRates, tvTaxReport)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // It throws Resources.NotFoundException if the id is not a known resource.
        val missingId = view.resources.getResourceName(id)
        // The message carries the resource name rather than the raw integer, so the missing view
        // can be found in the layout directly.
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
