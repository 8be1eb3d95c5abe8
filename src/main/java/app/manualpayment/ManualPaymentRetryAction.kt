/*
 * Retry callback that calls setupBankBjb again; ManualPaymentStateHandler creates it with kind 0
 * after errors and 1 after empty results.
 */
package app.manualpayment

import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment

class ManualPaymentRetryAction(
    private val fragment: ManualPaymentFragment,
    private val kind: Int
) : () -> Unit {

    // every kind retries the payment
    override fun invoke() {
        fragment.setupBankBjb()
    }
}
