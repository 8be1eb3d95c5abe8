package app.taxpayment.ui;

import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment;

import com.whiteelephant.monthpicker.c_2;

public final class MonthSelectedListener implements c_2 {
    public final TaxPaymentFragment fragment;

    public MonthSelectedListener(TaxPaymentFragment taxPaymentFragment) {
        this.fragment = taxPaymentFragment;
    }

    @Override // com.whiteelephant.monthpicker.c_2
    public final void a(int selectedMonth, int selectedYear) {
        TaxPaymentFragment taxPaymentFragment = this.fragment;
        taxPaymentFragment.getBinding().yearInput.setError(null);
        taxPaymentFragment.getBinding().yearInput.setText("" + selectedYear);
    }
}
