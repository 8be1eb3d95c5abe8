/*
 * Deferred action for the invoice fragment whose behaviour depends on kind. Kind 0 cancels any
 * pending retry, blanks the displayed QRIS invoice and requests a new tax payment. Any other kind
 * requests a Nagari inquiry. InvoiceStartClickListener creates kind 0 tasks and stores them in the
 * fragment's retryRunnable so they can be cancelled later.
 */
package app.invoice;

import android.view.View;

import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariInvoiceFragment;

public final class InvoiceResetTask implements Runnable {
    public final int kind;
    public final NagariInvoiceFragment fragment;

    public InvoiceResetTask(NagariInvoiceFragment nagariInvoiceFragment, int kind) {
        this.kind = kind;
        this.fragment = nagariInvoiceFragment;
    }

    @Override
    public final void run() {
        NagariInvoiceFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                InvoiceResetTask retryRunnable = fragment.retryRunnable;
                if (retryRunnable != null) {
                    // removeCallbacks drops every queued post of the stored task, so a second copy
                    // still waiting on retryHandler cannot fire another payment request after this
                    // one.
                    fragment.retryHandler.removeCallbacks(retryRunnable);
                }
                fragment.getBinding().taxBillNumberText.setText(null);
                fragment.getBinding().qrisLayout.setVisibility(View.GONE);
                fragment.getBinding().totalPaymentText.setText(null);
                fragment.getBinding().merchantNameText.setText(null);
                fragment.getBinding().expiredDateText.setText(null);
                fragment.getBinding().barcodeText.setText(null);
                // The cached invoice is cleared along with the fields, so the fragment holds no
                // data from the previous attempt when requestTaxPayment starts.
                fragment.invoiceQrisDao = null;
                fragment.requestTaxPayment();
                return;
            default:
                fragment.requestNagariInquiry();
                return;
        }
    }
}
