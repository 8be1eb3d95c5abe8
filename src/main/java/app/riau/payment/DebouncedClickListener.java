/*
 * Starts a delayed invoice reload on click. While the fragment's overlay is hidden, a click shows
 * it, cancels any pending primaryTask and schedules a mode-1 DelayedAction one second later.
 * Because the overlay is now visible, repeated clicks do nothing more until it is hidden again.
 */
package app.riau.payment;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment;

import ui.LoadingIndicator;

public final class DebouncedClickListener implements View.OnClickListener {
    public final BankRiauKepriInvoiceFragment fragment;
    public DebouncedClickListener(View view, BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment) {
        this.fragment = bankRiauKepriInvoiceFragment;
    }
    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment = this.fragment;
        // Once the overlay is showing, this check turns further clicks into no-ops apart from
        // handleClick.
        if (!bankRiauKepriInvoiceFragment.isOverlayVisible()) {
            bankRiauKepriInvoiceFragment.showOverlay();
            DelayedAction runnable = bankRiauKepriInvoiceFragment.primaryTask;
            if (runnable != null) {
                // primaryTask is removed from mainHandler, while the new task is posted to
                // secondaryHandler.
                bankRiauKepriInvoiceFragment.mainHandler.removeCallbacks(runnable);
            }
            // The task is stored in secondaryTask before posting, so DelayedAction's mode 1 can
            // later find it and remove it from secondaryHandler.
            DelayedAction delayedAction = bankRiauKepriInvoiceFragment.secondaryTask = new DelayedAction(bankRiauKepriInvoiceFragment, 1);
            bankRiauKepriInvoiceFragment.secondaryHandler.postDelayed(delayedAction, 1000L);
        }
    }
}
