package qris;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment;

import ui.LoadingIndicator;

/**
 * A tap navigates up only while refreshPending is set. Otherwise it does nothing beyond the
 * loading indicator call.
 */
public final class InvoiceToggleClickListener implements View.OnClickListener {
    public final BankLampungInvoiceFragment fragment;

    public InvoiceToggleClickListener(View view, BankLampungInvoiceFragment bankLampungInvoiceFragment) {
        this.fragment = bankLampungInvoiceFragment;
    }

    @Override
    public final void onClick(View view) {
        BankLampungInvoiceFragment fragment = this.fragment;
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.appContext, view);
        }
        fragment.getClass();
        if (fragment.refreshPending) {
            fragment.navigateUp();
        }
    }
}
