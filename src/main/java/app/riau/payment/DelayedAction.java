package app.riau.payment;

import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment;

import kotlin.reflect.KProperty;

/**
 * A runnable posted for the invoice fragment. Mode 0 requests the invoice. Any other mode resets
 * the form and reloads the tax payment.
 */
public final class DelayedAction implements Runnable {
    public final BankRiauKepriInvoiceFragment fragment;
    public final int mode;
    public DelayedAction(BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment, int i) {
        this.mode = i;
        this.fragment = bankRiauKepriInvoiceFragment;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                KProperty[] kPropertyArr = BankRiauKepriInvoiceFragment.propertyReferences;
                this.fragment.requestInvoice();
                return;
            default:
                BankRiauKepriInvoiceFragment bankRiauKepriInvoiceFragment = this.fragment;
                KProperty[] kPropertyArr2 = BankRiauKepriInvoiceFragment.propertyReferences;
                DelayedAction runnable = bankRiauKepriInvoiceFragment.secondaryTask;
                // Removes any pending posting of secondaryTask, which may be this very runnable,
                // so the reset is not queued twice.
                if (runnable != null) {
                    bankRiauKepriInvoiceFragment.handler.removeCallbacks(runnable);
                }
                bankRiauKepriInvoiceFragment.getBinding().inputText.setText(null);
                // 8 is View.GONE.
                bankRiauKepriInvoiceFragment.getBinding().qrisContainer.setVisibility(8);
                bankRiauKepriInvoiceFragment.getBinding().amountText.setText(null);
                bankRiauKepriInvoiceFragment.getBinding().statusText.setText(null);
                bankRiauKepriInvoiceFragment.getBinding().dateText.setText(null);
                bankRiauKepriInvoiceFragment.getBinding().noteText.setText(null);
                // Cleared before loadTaxPayment so the reload starts with no invoice.
                bankRiauKepriInvoiceFragment.invoiceQrisDao = null;
                bankRiauKepriInvoiceFragment.loadTaxPayment();
                return;
        }
    }
}
