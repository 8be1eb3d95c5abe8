package app.taxpayment.ui;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment;

import ui.LoadingIndicator;

public final class TaxPaymentActionClickListener
        implements View.OnClickListener {
    public final TaxPaymentFragment fragment;

    public TaxPaymentActionClickListener(View view, TaxPaymentFragment taxPaymentFragment) {
        this.fragment = taxPaymentFragment;
    }

    @Override
    public final void onClick(View view) {

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The action itself is the fragment's static submitInquiry. This listener only
        // runs the shared click handling first.
        TaxPaymentFragment.submitInquiry(this.fragment);
    }
}
