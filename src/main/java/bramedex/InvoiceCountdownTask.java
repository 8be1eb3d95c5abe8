package bramedex;

import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment;

/**
 * A runnable posted for the Bank BJB QRIS screen. Mode 0 requests the invoice again (the one-minute
 * status poll); any other mode clears the shown invoice and reloads the bill.
 */
public final class InvoiceCountdownTask implements Runnable {
    public final BankBJBInvoiceFragment fragment;
    public final int mode;

    public InvoiceCountdownTask(BankBJBInvoiceFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            fragment.loadBankBjbInvoice();
            return;
        }
        // The reset may be this very runnable; it is removed so it is not queued twice.
        InvoiceCountdownTask pending = fragment.retryTask;
        if (pending != null) {
            fragment.mRetryHandler.removeCallbacks(pending);
        }
        fragment.getBinding().taxBillNumberText.setText(null);
        fragment.getBinding().qrisLayout.setVisibility(android.view.View.GONE);
        fragment.getBinding().totalPaymentText.setText(null);
        fragment.getBinding().barcodeText.setText(null);
        fragment.getBinding().expiredDateText.setText(null);
        fragment.getBinding().merchantNameText.setText(null);
        fragment.qrisInvoiceDao = null;
        fragment.loadTaxPayment();
    }
}
