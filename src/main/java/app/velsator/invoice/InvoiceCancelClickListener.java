/*
 * Click handler that first passes the click to LoadingIndicator.handleClick when the view has a
 * context. It then asks the invoice fragment to navigate up, but only when the fragment's
 * shouldExit flag is set; otherwise no fragment method is called.
 */
package app.velsator.invoice;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment;

import ui.LoadingIndicator;

public final class InvoiceCancelClickListener implements View.OnClickListener {
    public final BankVelsatorInvoiceFragment fragment;

    public InvoiceCancelClickListener(View view, BankVelsatorInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        BankVelsatorInvoiceFragment fragment = this.fragment;
        fragment.getClass();
        if (fragment.shouldExit) {
            fragment.navigateUp();
        }
    }
}
