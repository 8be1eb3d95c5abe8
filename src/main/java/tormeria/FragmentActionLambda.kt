/*
 * Retry action for the invoice fragment: codes 0 and 1 call loadTaxPayment, while 2 and every
 * other code call requestInvoice.
 */
package tormeria

import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment

class FragmentActionLambda(private val thiz: BankSulselbarInvoiceFragment, private val invokeType:Int): () -> Unit {
    override fun invoke(){
        when (invokeType) {
            0 -> thiz.loadTaxPayment()
            1 -> thiz.loadTaxPayment()
            2 -> thiz.requestInvoice()
            else -> thiz.requestInvoice()
        }
    }
}
