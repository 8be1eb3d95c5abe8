/*
 * Click handler that restarts the QRIS invoice unless the fragment's overlay is already visible.
 * It shows the overlay and cancels any pending poll task. It then stores a new reset task with id
 * 0 in the fragment's refreshTask and posts it on refreshHandler one second later.
 * BankBaliResetTask then clears the invoice views and fetches the bill again.
 */
package app.payment.bankbali;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliInvoiceFragment;

import ui.LoadingIndicator;

public final class BankBaliPayClickListener implements View.OnClickListener {
    public final BankBaliInvoiceFragment fragment;

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The visible overlay acts as the guard, so repeated taps while a refresh is pending
        // schedule only one task.
        if (!fragment.isOverlayVisible()) {
            fragment.showOverlay();
            BankBaliResetTask pollTask = fragment.pollTask;
            if (pollTask != null) {
                fragment.pollHandler.removeCallbacks(pollTask);
            }
            BankBaliInvoiceFragment bankBaliInvoiceFragment = fragment;
            // Keeping the task in refreshTask lets BankBaliResetTask remove any queued copy from
            // refreshHandler when it runs.
            BankBaliResetTask refreshTask = fragment.refreshTask = new BankBaliResetTask(bankBaliInvoiceFragment, 0);
            bankBaliInvoiceFragment.refreshHandler.postDelayed(refreshTask, 1000L);
        }
    }

    public BankBaliPayClickListener(View view, BankBaliInvoiceFragment bankBaliInvoiceFragment) {
        this.fragment = bankBaliInvoiceFragment;
    }
}
