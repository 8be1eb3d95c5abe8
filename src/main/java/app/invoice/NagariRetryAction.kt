/*
 * A retry callback: on invoke it re-requests the tax payment for types 0 and 1, and the Nagari
 * inquiry for 2 or any other value.
 */
package app.invoice

import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariInvoiceFragment

class NagariRetryAction(
    private val fragment: NagariInvoiceFragment,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (this.type) {
            0 -> this.fragment.requestTaxPayment()
            1 -> this.fragment.requestTaxPayment()
            2 -> this.fragment.requestNagariInquiry()
            else -> this.fragment.requestNagariInquiry()
        }
    }
}
