/*
 * Click handler that navigates up from the invoice screen, but only when the fragment has a
 * refresh pending.
 */
package app.invoice;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariInvoiceFragment;

import ui.LoadingIndicator;

public final class InvoiceToggleClickListener implements View.OnClickListener {
    public final NagariInvoiceFragment fragment;

    public InvoiceToggleClickListener(View view, NagariInvoiceFragment nagariInvoiceFragment) {
        this.fragment = nagariInvoiceFragment;
    }

    @Override
    public final void onClick(View view) {
        NagariInvoiceFragment fragment = this.fragment;
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.appContext, view);
        }
        // getClass() throws NullPointerException if no fragment was passed in, failing before any
        // field is read.
        fragment.getClass();
        // When refreshPending is false, the click produces only the feedback above and nothing
        // else.
        if (fragment.refreshPending) {
            fragment.navigateUp();
        }
    }
}
