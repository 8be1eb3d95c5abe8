package qris;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment;

import ui.LoadingIndicator;

/**
 * Starts a fresh invoice request on tap. The view passed to the constructor is not kept.
 */
public final class InvoiceStartClickListener implements View.OnClickListener {
    public final BankLampungInvoiceFragment fragment;

    public InvoiceStartClickListener(View view, BankLampungInvoiceFragment bankLampungInvoiceFragment) {
        this.fragment = bankLampungInvoiceFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.appContext, view);
        }
        BankLampungInvoiceFragment bankLampungInvoiceFragment = this.fragment;
        // Taps are ignored while the overlay is up, so repeated taps do not queue stacked resets.
        if (!bankLampungInvoiceFragment.isOverlayVisible()) {
            bankLampungInvoiceFragment.showOverlay();
            // Polling on mainHandler stops first so it cannot update fields the reset is about to
            // clear.
            InvoiceCountdownTask pollRunnable = bankLampungInvoiceFragment.pollRunnable;
            if (pollRunnable != null) {
                bankLampungInvoiceFragment.mainHandler.removeCallbacks(pollRunnable);
            }
            InvoiceCountdownTask countdownTask = new InvoiceCountdownTask(bankLampungInvoiceFragment, 1);
            // The task is stored so the reset can cancel it. It runs after 1000 ms on
            // retryHandler.
            bankLampungInvoiceFragment.retryRunnable = countdownTask;
            bankLampungInvoiceFragment.retryHandler.postDelayed(countdownTask, 1000L);
        }
    }
}
