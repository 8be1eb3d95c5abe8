/*
 * Wraps a fragment request as a no-argument callback: kind 0 or 1 starts the tax payment request,
 * and kind 2 or any other value starts the Bank Lampung inquiry.
 */
package qris

import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungInvoiceFragment

class BankLampungFragmentAction(
    private val fragment: BankLampungInvoiceFragment,
    private val kind: Int,
) : () -> Unit {

    fun runAction() {
        when (kind) {
            0 -> {
                fragment.requestTaxPayment()
            }

            1 -> {
                fragment.requestTaxPayment()
            }

            2 -> {
                fragment.requestBankLampungInquiry()
            }

            else -> {
                fragment.requestBankLampungInquiry()
            }
        }
    }

    override fun invoke() {
        runAction()
    }
}
