package qris;

import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment;

/**
 * A runnable posted for the Bank Lampung QRIS screen. Mode 0 requests the invoice again (the
 * one-minute status poll); any other mode clears the shown invoice and reloads the bill.
 */
public final class InvoiceCountdownTask implements Runnable {
    public final BankLampungInvoiceFragment fragment;
    public final int mode;

    public InvoiceCountdownTask(BankLampungInvoiceFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            fragment.requestBankLampungInquiry();
            return;
        }
        // The reset may be this very runnable; it is removed so it is not queued twice.
        InvoiceCountdownTask pending = fragment.retryRunnable;
        if (pending != null) {
            fragment.retryHandler.removeCallbacks(pending);
        }
        fragment.getBinding().taxBillNumberText.setText(null);
        fragment.getBinding().qrisLayout.setVisibility(android.view.View.GONE);
        fragment.getBinding().totalPaymentText.setText(null);
        fragment.getBinding().barcodeText.setText(null);
        fragment.getBinding().expiredDateText.setText(null);
        fragment.getBinding().merchantNameText.setText(null);
        fragment.invoiceQrisDao = null;
        fragment.requestTaxPayment();
    }
}
