/*
 * A retry callback handed to error sheets: kinds 0 and 1 re-fetch the bill, and every other kind
 * re-requests the QRIS invoice.
 */
package app.payment.bankbali

import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliInvoiceFragment

class BankBaliRetryAction(
    private val fragment: BankBaliInvoiceFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() { runAction() }

    fun runAction() = when (kind) {
        0 -> fragment.fetchBill()
        1 -> fragment.fetchBill()
        2 -> fragment.requestQrisInvoice()
        else -> fragment.requestQrisInvoice()
    }
}
