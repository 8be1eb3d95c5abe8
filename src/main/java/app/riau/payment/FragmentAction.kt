/*
 * Retry callback for BankRiauKepriInvoiceFragment: mode 0 or 1 reloads the tax payment, and any
 * other mode requests the invoice again.
 */
package app.riau.payment

import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriInvoiceFragment

internal class FragmentAction(private val fragment: BankRiauKepriInvoiceFragment, private val mode: Int) : () -> Unit {

    fun run() {
        when (mode) {
            0, 1 -> fragment.loadTaxPayment()
            else -> fragment.requestInvoice()
        }
    }

    override fun invoke() {
        run()
    }
}
