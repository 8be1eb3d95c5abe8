/*
 * Opens a year-only picker for the tax year field. The dialog starts at the year typed in
 * etPbbYear, or at the current year when the field is empty or not a number. The chosen year is
 * written back by a MonthSelectedListener bound to the same fragment.
 */
package app.taxpayment.ui;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment;

import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.Calendar;

import ui.LoadingIndicator;

public final class MonthPickerClickListener implements View.OnClickListener {
    public final TaxPaymentFragment fragment;

    /**
     * The view argument is not kept; only the fragment is stored.
     */
    public MonthPickerClickListener(View view, TaxPaymentFragment taxPaymentFragment) {
        this.fragment = taxPaymentFragment;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar field 1 is YEAR, so the current year is the default.
        int year = calendar.get(1);
        TaxPaymentFragment taxPaymentFragment = this.fragment;
        if (!TextUtils.isEmpty(taxPaymentFragment.getBinding().etPbbYear.getText())) {
            // A non-numeric entry such as "20x4" throws NumberFormatException, which is logged,
            // and the current year is kept.
            try {
                year =
                        Integer.parseInt(taxPaymentFragment.getBinding().etPbbYear.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Field 2 is MONTH, which is zero-based; a month is passed even though the dialog shows
        // only the year.
        MonthPickerDialog.Builder builder =
                new MonthPickerDialog.Builder(taxPaymentFragment.requireContext(),
                        new MonthSelectedListener(taxPaymentFragment), year, calendar.get(2));
        // selectable years: the current one and the four before it
        builder.setMaxYear(calendar.get(1));
        builder.setMinYear(calendar.get(1) - 4);
        builder.showYearOnly();
        builder.build().show();
    }
}
