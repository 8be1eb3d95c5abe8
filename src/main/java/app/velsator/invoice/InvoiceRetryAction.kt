/*
 * Maps a retry mode to a reload on the invoice fragment: modes 0 and 1 call loadInquiry, while
 * mode 2 and any other value call loadInvoice.
 */
package app.velsator.invoice

import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment

class InvoiceRetryAction(private val fragment: BankVelsatorInvoiceFragment, private val mode: Int) : () -> Unit {
    override operator fun invoke()=runAction()

    fun runAction(){
        when(mode){
            0 -> fragment.loadInquiry()
            1 -> fragment.loadInquiry()
            2 -> fragment.loadInvoice()
            else -> fragment.loadInvoice()
        }
    }
}
