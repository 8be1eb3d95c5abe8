/*
 * Receives the picker's result and writes only the year into the fragment's etPbbYear field,
 * clearing any error shown on it first; the month argument is not used.
 */
package app.taxpayment.ui;

import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment;

import com.whiteelephant.monthpicker.MonthPickerDialog;

public final class MonthSelectedListener implements MonthPickerDialog.OnDateSetListener {
    public final TaxPaymentFragment fragment;

    public MonthSelectedListener(TaxPaymentFragment taxPaymentFragment) {
        this.fragment = taxPaymentFragment;
    }

    @Override
    public final void onDateSet(int selectedMonth, int selectedYear) {
        TaxPaymentFragment taxPaymentFragment = this.fragment;
        taxPaymentFragment.getBinding().etPbbYear.setError(null);
        // Concatenating with an empty string turns 2023 into the text "2023".
        taxPaymentFragment.getBinding().etPbbYear.setText("" + selectedYear);
    }
}
