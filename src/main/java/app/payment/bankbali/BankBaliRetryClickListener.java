/*
 * Click handler that hands the clicked view and ValdevelApp.instance to LoadingIndicator when the
 * view has a context. It navigates up from the invoice screen only when the fragment's needsRetry
 * flag is set. Otherwise the tap does nothing more.
 */
package app.payment.bankbali;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliInvoiceFragment;

import ui.LoadingIndicator;

public final class BankBaliRetryClickListener implements View.OnClickListener {
    public final BankBaliInvoiceFragment fragment;

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        if (fragment.needsRetry) {
            fragment.navigateUp();
        }
    }

    public BankBaliRetryClickListener(View view, BankBaliInvoiceFragment bankBaliInvoiceFragment) {
        this.fragment = bankBaliInvoiceFragment;
    }
}
