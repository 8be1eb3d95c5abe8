/*
 * Runnable posted to the invoice fragment's handlers that either reloads the inquiry or resets the
 * displayed invoice, chosen by the mode fixed at construction. In the reset case it first
 * unschedules the pending save task, blanks the invoice fields, hides the QRIS layout and clears
 * the cached invoiceQrisDao. Only then does it call loadInvoice.
 */
package app.velsator.invoice;

import android.view.View;

import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment;

public final class InvoiceResetTask implements Runnable {
    public final int mode;
    public final BankVelsatorInvoiceFragment fragment;

    public InvoiceResetTask(BankVelsatorInvoiceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BankVelsatorInvoiceFragment fragment = this.fragment;
        // mode 0 reloads the inquiry; any other mode clears the shown invoice and loads it again
        switch (mode) {
            case 0:
                {
                    fragment.loadInquiry();
                    return;
                }
            default:
                {
                    InvoiceResetTask pendingSave = fragment.saveRunnable;
                    if (pendingSave != null) {
                        // When this task is itself the stored saveRunnable, as it is when posted
                        // by the refresh click, removeCallbacks only drops any further queued
                        // copies, and the running call continues.
                        fragment.saveHandler.removeCallbacks(pendingSave);
                    }
                    fragment.getBinding().totalPaymentText.setText(null);
                    fragment.getBinding().qrisLayout.setVisibility(View.GONE);
                    fragment.getBinding().taxBillNumberText.setText(null);
                    fragment.getBinding().merchantNameText.setText(null);
                    fragment.getBinding().expiredDateText.setText(null);
                    fragment.getBinding().barcodeText.setText(null);
                    fragment.invoiceQrisDao = null;
                    fragment.loadInvoice();
                    return;
                }
        }
    }
}
