/*
 * Handles a refresh click on the invoice screen. While the fragment's overlay is visible, further
 * clicks do nothing; otherwise it shows the overlay, drops any queued poll task and schedules a
 * reset task one second later on the save handler.
 */
package app.velsator.invoice;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment;

import ui.LoadingIndicator;

public final class InvoiceRefreshClickListener implements View.OnClickListener {
    public final BankVelsatorInvoiceFragment fragment;

    public InvoiceRefreshClickListener(View view, BankVelsatorInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        BankVelsatorInvoiceFragment fragment = this.fragment;
        if (!fragment.isOverlayVisible()) {
            fragment.showOverlay();
            InvoiceResetTask pendingPoll = fragment.pollRunnable;
            if (pendingPoll != null) {
                fragment.pollHandler.removeCallbacks(pendingPoll);
            }
            // The task is stored in saveRunnable before posting so the reset task itself can
            // remove it later; mode 1 takes its default branch, which clears the invoice and loads
            // it again.
            InvoiceResetTask saveTask = fragment.saveRunnable = new InvoiceResetTask(fragment, 1);
            fragment.saveHandler.postDelayed(saveTask, 1000L);
        }
    }
}
