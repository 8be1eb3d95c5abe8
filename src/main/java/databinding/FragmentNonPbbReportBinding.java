package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.bindings.tax.TaxItemBinding;
import solmedor.report.SolmeDorReportBinder;

/**
 * The views of fragment_non_pbb_report, the monthly self-assessment (SPTPD) report, found by
 * SolmeDorReportBinder.
 */
public final class FragmentNonPbbReportBinding implements ViewBinding {
    private final View rootView;
    public final Button submitButton;
    public final MaterialCheckBox termServiceCheckBox;
    /** The tax object picker: the user's objects by NOPD and name. */
    public final AppCompatAutoCompleteTextView areaAutoComplete;
    /** The service charge (pendapatan service). */
    public final EditText deductionInput;
    /** The turnover (omzet). */
    public final EditText amountInput;
    public final ImageView refreshButton;
    public final LinearLayout documentLayout;
    public final LinearLayout serviceChargeLayout;
    public final LinearLayout calculationLayout;
    public final LinearLayout totalIncomeLayout;
    public final RecyclerView documentRecycler;
    public final TaxItemBinding welreTixItem;
    public final TextView documentLabel;
    public final TextView taxAmountText;
    public final TextView taxRatesText;
    public final TextView taxReportText;

    public FragmentNonPbbReportBinding(View rootView, Button btnReport, MaterialCheckBox cbTermService,
            AppCompatAutoCompleteTextView etNopdReportSolmeDor, EditText etServiceCharge, EditText etTotalIncome,
            ImageView ivRefreshOp, LinearLayout llDocument, LinearLayout llServiceCharge, LinearLayout llTaxEstimation,
            LinearLayout llTotalIncome, RecyclerView rvDocument, TaxItemBinding welreTixLayout, TextView tvDocument,
            TextView tvTaxEstimation, TextView tvTaxRates, TextView tvTaxReport) {
        this.rootView = rootView;
        this.submitButton = btnReport;
        this.termServiceCheckBox = cbTermService;
        this.areaAutoComplete = etNopdReportSolmeDor;
        this.deductionInput = etServiceCharge;
        this.amountInput = etTotalIncome;
        this.refreshButton = ivRefreshOp;
        this.documentLayout = llDocument;
        this.serviceChargeLayout = llServiceCharge;
        this.calculationLayout = llTaxEstimation;
        this.totalIncomeLayout = llTotalIncome;
        this.documentRecycler = rvDocument;
        this.welreTixItem = welreTixLayout;
        this.documentLabel = tvDocument;
        this.taxAmountText = tvTaxEstimation;
        this.taxRatesText = tvTaxRates;
        this.taxReportText = tvTaxReport;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentNonPbbReportBinding bind(View rootView) {
        return SolmeDorReportBinder.INSTANCE.invoke(rootView);
    }
}
