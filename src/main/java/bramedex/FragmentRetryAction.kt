/*
 * Reloads data for BankBJBInvoiceFragment when invoked, choosing which load to run from kind.
 */
package bramedex

import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment

class FragmentRetryAction(
    private val fragment: BankBJBInvoiceFragment,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        runAction()
    }

    fun runAction() {
        // Kinds 0 and 1 reload the tax payment; every other value reloads the bank invoice.
        when (kind) {
            // tax detail
            0, 1 -> fragment.loadTaxPayment()
            // qris bjb
            else -> fragment.loadBankBjbInvoice()
        }
    }
}
