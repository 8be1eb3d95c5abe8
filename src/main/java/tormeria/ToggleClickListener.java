package tormeria;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment;

import ui.LoadingIndicator;

public final class ToggleClickListener implements View.OnClickListener {
    public final BankSulselbarInvoiceFragment fragment;
    public ToggleClickListener(View view, BankSulselbarInvoiceFragment bankSulselbarInvoiceFragment) {
        this.fragment = bankSulselbarInvoiceFragment;
    }
    @Override
    public void onClick(View view) {
        // handleClick runs only when the view has a context.
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        BankSulselbarInvoiceFragment bankSulselbarInvoiceFragment = this.fragment;
        // Navigates up only when needsReload is set. Otherwise the click does nothing more.
        if (bankSulselbarInvoiceFragment.needsReload) {
            bankSulselbarInvoiceFragment.navigateUp();
        }
    }
}
