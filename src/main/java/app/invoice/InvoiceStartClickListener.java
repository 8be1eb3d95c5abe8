/*
 * Click handler that starts a fresh payment attempt. It shows the fragment's overlay, stops any
 * pending poll on mainHandler, and schedules a kind 0 InvoiceResetTask on retryHandler.
 */
package app.invoice;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariInvoiceFragment;

import ui.LoadingIndicator;

public final class InvoiceStartClickListener implements View.OnClickListener {
    public final NagariInvoiceFragment fragment;

    public InvoiceStartClickListener(View view, NagariInvoiceFragment nagariInvoiceFragment) {
        this.fragment = nagariInvoiceFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.appContext, view);
        }
        NagariInvoiceFragment nagariInvoiceFragment = this.fragment;
        // The overlay doubles as a guard: while it is visible, further taps do nothing, so
        // repeated clicks cannot queue several resets.
        if (!nagariInvoiceFragment.isOverlayVisible()) {
            nagariInvoiceFragment.showOverlay();
            InvoiceResetTask pollRunnable = nagariInvoiceFragment.pollRunnable;
            if (pollRunnable != null) {
                nagariInvoiceFragment.mainHandler.removeCallbacks(pollRunnable);
            }
            InvoiceResetTask invoiceResetTask = new InvoiceResetTask(nagariInvoiceFragment, 0);
            // The task is stored before posting so InvoiceResetTask can later remove this exact
            // runnable from retryHandler.
            nagariInvoiceFragment.retryRunnable = invoiceResetTask;
            // The delay is in milliseconds, so the reset and the new payment request run one
            // second after the click.
            nagariInvoiceFragment.retryHandler.postDelayed(invoiceResetTask, 1000L);
        }
    }
}
