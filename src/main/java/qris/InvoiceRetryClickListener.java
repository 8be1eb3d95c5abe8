package qris;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment;

import ui.LoadingIndicator;

/**
 * Despite the name, a tap here only saves the invoice image.
 */
public final class InvoiceRetryClickListener implements View.OnClickListener {
    public final BankLampungInvoiceFragment fragment;

    public InvoiceRetryClickListener(View view, BankLampungInvoiceFragment bankLampungInvoiceFragment) {
        this.fragment = bankLampungInvoiceFragment;
    }

    @Override
    public final void onClick(View view) {
        // The loading indicator call is skipped for a view with no context. The save still runs
        // either way.
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.appContext, view);
        }
        this.fragment.saveInvoiceImage();
    }
}
