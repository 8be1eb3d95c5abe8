/*
 * Checks and stores the period picked in the month dialog. The calendar it is given marks the
 * latest allowed period. A pick in that year but in a later month is refused with a short toast
 * naming the limit. Any other pick clears the field's error and is written to
 * etSolmeDorSelfPeriode as year then two-digit month.
 */
package app.taxpayment.ui;

import text.StringUtils;

import android.widget.Toast;

import app.resources5.StringResources;

import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment;

import com.whiteelephant.monthpicker.MonthPickerDialog;

import java.util.Calendar;

import ui.LoadingIndicator;

public final class PeriodSelectedListener
        implements MonthPickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TaxPaymentFragment fragment;

    public PeriodSelectedListener(Calendar calendar, TaxPaymentFragment taxPaymentFragment) {
        this.calendar = calendar;
        this.fragment = taxPaymentFragment;
    }

    @Override
    public final void onDateSet(int selectedMonth, int selectedYear) {
        String periodText;
        // The picker's month is zero-based; adding one gives the calendar month used in the text.
        int displayMonth = selectedMonth + 1;
        Calendar calendar = this.calendar;
        int latestYear = calendar.get(1);
        TaxPaymentFragment taxPaymentFragment = this.fragment;
        // months after the latest allowed period in its year are rejected
        if (selectedYear != latestYear || selectedMonth <= calendar.get(2)) {
            String monthText = String.valueOf(displayMonth);
            // Months 1 to 9 get a leading zero, so March 2023 is stored as 202303.
            if (displayMonth < 10) {
                monthText = StringUtils.concat("0", displayMonth);
            }

            taxPaymentFragment.getBinding().etSolmeDorSelfPeriode.setError(null);
            taxPaymentFragment.getBinding().etSolmeDorSelfPeriode.setText(selectedYear + monthText);
        } else {
            // The limit is shown 1-based: a calendar at month 10 of 2023 gives "Bulan 11 Tahun
            // 2023".
            periodText = StringUtils.concat("Bulan ", calendar.get(2) + 1, " Tahun ", calendar.get(1));
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(taxPaymentFragment.requireContext(),
                        taxPaymentFragment.getString(StringResources.over_bill_period, periodText), 0)
                        .show();
        }
    }
}
