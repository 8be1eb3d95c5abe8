package tormeria;

import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment;

/**
 * A runnable posted for the Bank Sulselbar invoice screen. Mode 0 clears the shown invoice and
 * reloads the bill; any other mode requests the invoice again (the one-minute refresh).
 */
public final class InvoiceCountdownTask implements Runnable {
    public final BankSulselbarInvoiceFragment fragment;
    public final int mode;

    public InvoiceCountdownTask(BankSulselbarInvoiceFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode != 0) {
            fragment.requestInvoice();
            return;
        }
        // The reset may be this very runnable; it is removed so it is not queued twice.
        InvoiceCountdownTask pending = fragment.secondaryTask;
        if (pending != null) {
            fragment.secondaryHandler.removeCallbacks(pending);
        }
        fragment.getBinding().taxBillNumberText.setText(null);
        fragment.getBinding().qrisLayout.setVisibility(android.view.View.GONE);
        fragment.getBinding().totalPaymentText.setText(null);
        fragment.getBinding().barcodeText.setText(null);
        fragment.getBinding().expiredDateText.setText(null);
        fragment.getBinding().merchantNameText.setText(null);
        fragment.invoiceQrisDao = null;
        fragment.loadTaxPayment();
    }
}
