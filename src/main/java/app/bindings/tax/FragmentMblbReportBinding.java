package app.bindings.tax;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.valdevel.feature_tax_object.R;

/**
 * The views of fragment_mblb_report, the MBLB (non-metal minerals and rocks) report.
 */
public final class FragmentMblbReportBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TextView periodLabel;
    public final LinearLayout welreTixContainer;
    public final TaxItemBinding welreTixItem;
    public final TextView welreTixIdentity;
    public final Button resetButton;
    public final TextView emptyMineralView;
    public final RecyclerView mineralList;
    public final Button addButton;
    public final EditText incomeInput;
    public final LinearLayout summarySection;
    public final TextView mineralTotal;
    public final TextView taxRateLabel;
    public final TextView taxAmount;
    public final LinearLayout attachmentsContainer;
    public final TextView attachmentsLayout;
    public final RecyclerView attachmentRecycler;
    public final MaterialCheckBox termCheckbox;
    public final Button actionButton;
    /** The same views under the names the report's action hub (MblbReportActions) reads them by. */
    public final RecyclerView rvAttachments;
    public final RecyclerView rvMblb;
    public final MaterialCheckBox cbTermService;
    public final LinearLayout layoutCalculations;
    public final TextView tvAddCalculation;

    private FragmentMblbReportBinding(NestedScrollView rootView, View[] v) {
        this.rootView = rootView;
        this.periodLabel = (TextView) v[0];
        this.welreTixContainer = (LinearLayout) v[1];
        this.welreTixItem = TaxItemBinding.bind(v[2]);
        this.welreTixIdentity = (TextView) v[3];
        this.resetButton = (Button) v[4];
        this.emptyMineralView = (TextView) v[5];
        this.mineralList = (RecyclerView) v[6];
        this.addButton = (Button) v[7];
        this.incomeInput = (EditText) v[8];
        this.summarySection = (LinearLayout) v[9];
        this.mineralTotal = (TextView) v[10];
        this.taxRateLabel = (TextView) v[11];
        this.taxAmount = (TextView) v[12];
        this.attachmentsContainer = (LinearLayout) v[13];
        this.attachmentsLayout = (TextView) v[14];
        this.attachmentRecycler = (RecyclerView) v[15];
        this.termCheckbox = (MaterialCheckBox) v[16];
        this.actionButton = (Button) v[17];
        this.rvAttachments = attachmentRecycler;
        this.rvMblb = mineralList;
        this.cbTermService = termCheckbox;
        this.layoutCalculations = summarySection;
        this.tvAddCalculation = addButton;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentMblbReportBinding bind(View rootView) {
        int[] ids = {R.id.tv_period, R.id.ll_tax_object, R.id.layout_tax_object, R.id.tv_nopd, R.id.btn_reset,
                R.id.tv_mblb_empty, R.id.rv_mblb, R.id.btn_add, R.id.et_other_income, R.id.ll_summary,
                R.id.tv_mineral_total, R.id.tv_tax_rate, R.id.tv_tax_amount, R.id.ll_document, R.id.tv_document,
                R.id.rv_document, R.id.cb_term_service, R.id.btn_report};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentMblbReportBinding((NestedScrollView) rootView, views);
    }
}
