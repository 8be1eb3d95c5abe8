/*
 * On click, the invoice fragment navigates up only when its needsReload flag is set. Otherwise the
 * click goes no further than LoadingIndicator.handleClick.
 */
package app.riau.payment;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment;

import ui.LoadingIndicator;

public final class ToggleClickListener implements View.OnClickListener {
    public final BankRiauKepriInvoiceFragment fragment;
    public ToggleClickListener(View view, BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment) {
        this.fragment = bankRiauKepriInvoiceFragment;
    }
    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment = this.fragment;
        // With needsReload false this listener has no effect on the fragment.
        if (bankRiauKepriInvoiceFragment.needsReload) {
            bankRiauKepriInvoiceFragment.navigateUp();
        }
    }
}
