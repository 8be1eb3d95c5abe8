package com.valdevel.feature_tax_object.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.bindings.tax.MineralItemBinding;
import app.tornetra.report.MblbCalculationBinder;

/**
 * The views of fragment_add_mblb_calculation, one MBLB calculation line, found by
 * MblbCalculationBinder.
 */
public final class FragmentAddMblbCalculationBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button saveButton;
    /** The market price of the mineral. */
    public final EditText marketPriceInput;
    /** The amount of the line (volume × the price that applies). */
    public final TextView totalText;
    /** The unit price of the mineral. */
    public final TextView unitPriceInput;
    /** The volume or tonnage. */
    public final EditText quantityInput;
    public final LinearLayout layoutForm;
    public final MineralItemBinding selectedMineral;
    public final AutoCompleteTextView mineralTypeInput;
    public final TextView utilizationTitle;

    public FragmentAddMblbCalculationBinding(FrameLayout rootView, Button btnSave, EditText etMarketPrice,
            TextView etTotalUtilizationPrice, TextView etUnitPrice, EditText etUtilization, LinearLayout layoutForm,
            MineralItemBinding selectedMineral, AutoCompleteTextView spJenisGolongan, TextView tvTitleUtilization) {
        this.rootView = rootView;
        this.saveButton = btnSave;
        this.marketPriceInput = etMarketPrice;
        this.totalText = etTotalUtilizationPrice;
        this.unitPriceInput = etUnitPrice;
        this.quantityInput = etUtilization;
        this.layoutForm = layoutForm;
        this.selectedMineral = selectedMineral;
        this.mineralTypeInput = spJenisGolongan;
        this.utilizationTitle = tvTitleUtilization;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAddMblbCalculationBinding bind(View rootView) {
        return MblbCalculationBinder.INSTANCE.invoke(rootView);
    }
}
