/*
 * Runnable whose behaviour is chosen by mode. Mode 0 requests the invoice. Any other value clears
 * the shown invoice and loads the tax payment again. DebouncedClickListener posts mode 1 on the
 * fragment's secondaryHandler.
 */
package app.riau.payment;

import android.view.View;

import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment;

public final class DelayedAction implements Runnable {
    public final BankRiauKepriInvoiceFragment fragment;
    public final int mode;
    public DelayedAction(BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment, int i) {
        this.mode = i;
        this.fragment = bankRiauKepriInvoiceFragment;
    }
    @Override
    public final void run() {
        // Only 0 selects requestInvoice; 1, or any other int, takes the default branch.
        switch (this.mode) {
            case 0:
                this.fragment.requestInvoice();
                return;
            default:
                BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment = this.fragment;
                DelayedAction runnable = bankRiauKepriInvoiceFragment.secondaryTask;
                if (runnable != null) {
                    // Removes queued posts of secondaryTask so that no second reset follows this
                    // one.
                    bankRiauKepriInvoiceFragment.secondaryHandler.removeCallbacks(runnable);
                }
                // Every invoice field is emptied and qrisLayout hidden before invoiceQrisDao is
                // cleared and loadTaxPayment runs, so no old invoice data stays on screen.
                bankRiauKepriInvoiceFragment.getBinding().taxBillNumberText.setText(null);
                bankRiauKepriInvoiceFragment.getBinding().qrisLayout.setVisibility(View.GONE);
                bankRiauKepriInvoiceFragment.getBinding().totalPaymentText.setText(null);
                bankRiauKepriInvoiceFragment.getBinding().barcodeText.setText(null);
                bankRiauKepriInvoiceFragment.getBinding().expiredDateText.setText(null);
                bankRiauKepriInvoiceFragment.getBinding().merchantNameText.setText(null);
                bankRiauKepriInvoiceFragment.invoiceQrisDao = null;
                bankRiauKepriInvoiceFragment.loadTaxPayment();
                return;
        }
    }
}
