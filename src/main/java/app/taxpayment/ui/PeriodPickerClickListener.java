/*
 * Opens a month-and-year picker for the self-payment period field. It starts at last month, or at
 * the year and month read back from the field's text when they parse. The same shifted Calendar is
 * handed to PeriodSelectedListener, which refuses picks later than that month.
 */
package app.taxpayment.ui;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment;

import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.Calendar;

import ui.LoadingIndicator;

public final class PeriodPickerClickListener implements View.OnClickListener {
    public final TaxPaymentFragment fragment;

    public PeriodPickerClickListener(View view, TaxPaymentFragment taxPaymentFragment) {
        this.fragment = taxPaymentFragment;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        Calendar calendar = Calendar.getInstance();
        // Field 2 is MONTH, so stepping back one month makes last month the latest period; in
        // January this also rolls YEAR back, so January 2024 gives December 2023.
        calendar.add(2, -1);
        int year = calendar.get(1);
        int month = calendar.get(2);
        TaxPaymentFragment taxPaymentFragment = this.fragment;
        // the period text is written as yyyyMM
        if (!TextUtils.isEmpty(taxPaymentFragment.getBinding().etSolmeDorSelfPeriode.getText())) {
            // Characters 0 to 3 hold the year; a text shorter than four characters or not numeric
            // keeps the default year.
            try {
                year =
                        Integer.parseInt(
                                taxPaymentFragment.getBinding().etSolmeDorSelfPeriode.getText().toString().substring(0, 4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String monthText =
                        taxPaymentFragment.getBinding().etSolmeDorSelfPeriode.getText().toString().substring(4, 6);
                // The stored month is 1-based, so "03" drops its leading zero, parses to 3 and
                // becomes 2 for the zero-based picker.
                month = Integer.parseInt(
                        monthText.substring(0, 1).equals("0")
                                ? monthText.substring(1, 2)
                                : monthText) - 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MonthPickerDialog.Builder builder =
                new MonthPickerDialog.Builder(
                        taxPaymentFragment.requireContext(),
                        new PeriodSelectedListener(calendar, taxPaymentFragment),
                        year,
                        month);
        // Bounds come from the shifted calendar, so in January the latest year offered is the
        // previous one.
        builder.setMaxYear(calendar.get(1));
        builder.setMinYear(calendar.get(1) - 4);
        builder.build().show();
    }
}
