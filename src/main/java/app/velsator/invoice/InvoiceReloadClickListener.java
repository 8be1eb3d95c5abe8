/*
 * Handles a click by first passing it to LoadingIndicator.handleClick when the view has a context,
 * then calling the fragment's saveInvoiceImage. The view given to the constructor is not stored.
 */
package app.velsator.invoice;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment;

import ui.LoadingIndicator;

public final class InvoiceReloadClickListener implements View.OnClickListener {
    public final BankVelsatorInvoiceFragment fragment;

    public InvoiceReloadClickListener(View view, BankVelsatorInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        fragment.saveInvoiceImage();
    }
}
