package tormeria;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment;

import ui.LoadingIndicator;

public final class InvoiceClickListener implements View.OnClickListener {
    public final BankSulselbarInvoiceFragment fragment;
    /**
     * The view argument is not kept.
     */
    public InvoiceClickListener(View view, BankSulselbarInvoiceFragment bankSulselbarInvoiceFragment) {
        this.fragment = bankSulselbarInvoiceFragment;
    }
    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        BankSulselbarInvoiceFragment bankSulselbarInvoiceFragment = this.fragment;
        // Clicks are ignored while the overlay is visible, so repeated taps schedule at most one
        // reset.
        if (!bankSulselbarInvoiceFragment.isOverlayVisible()) {
            bankSulselbarInvoiceFragment.showOverlay();
            InvoiceCountdownTask runnable = bankSulselbarInvoiceFragment.primaryTask;
            if (runnable != null) {
                // primaryTask is removed from mainHandler, while the new task is posted to
                // secondaryHandler.
                bankSulselbarInvoiceFragment.mainHandler.removeCallbacks(runnable);
            }
            InvoiceCountdownTask countdownTask = bankSulselbarInvoiceFragment.secondaryTask = new InvoiceCountdownTask(bankSulselbarInvoiceFragment, 0);
            // The reset runs 1000 ms later. It is stored in secondaryTask so InvoiceCountdownTask can
            // remove it.
            bankSulselbarInvoiceFragment.secondaryHandler.postDelayed(countdownTask, 1000L);
        }
    }
}
