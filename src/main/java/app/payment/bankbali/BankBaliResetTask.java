/*
 * Runnable posted on the invoice fragment's handlers, with taskId choosing its job. Id 0 removes
 * the stored refresh task from refreshHandler, blanks the bill number, amount, expiry, merchant
 * and barcode texts, hides the QRIS layout, drops the cached invoice and calls fetchBill. Any
 * other id only calls requestQrisInvoice.
 */
package app.payment.bankbali;

import android.view.View;

import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliInvoiceFragment;

public final class BankBaliResetTask implements Runnable {
    public final int taskId;
    public final BankBaliInvoiceFragment fragment;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Removing the stored task drops any copy still queued on refreshHandler, so the
                // reset does not run a second time.
                BankBaliResetTask task = fragment.refreshTask;
                if (task != null) {
                    fragment.refreshHandler.removeCallbacks(task);
                }
                fragment.getBinding().taxBillNumberText.setText((CharSequence) null);
                fragment.getBinding().qrisLayout.setVisibility(View.GONE);
                fragment.getBinding().totalPaymentText.setText((CharSequence) null);
                fragment.getBinding().expiredDateText.setText((CharSequence) null);
                fragment.getBinding().merchantNameText.setText((CharSequence) null);
                fragment.getBinding().barcodeText.setText((CharSequence) null);
                // The cached invoice is cleared before fetchBill, so the new fetch starts with no
                // invoice held.
                fragment.qrisInvoice = null;
                fragment.fetchBill();
                return;
            default:
                fragment.requestQrisInvoice();
                return;
        }
    }

    public BankBaliResetTask(BankBaliInvoiceFragment bankBaliInvoiceFragment, int taskId) {
        this.taskId = taskId;
        fragment = bankBaliInvoiceFragment;
    }
}
