package velsator

import androidx.lifecycle.Observer
import app.fragment.actions.FragmentConstants
import app.velsator.invoice.BankVelsatorInvoiceHandler
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorInvoiceFragment

/**
 * Hands each state of the bill inquiry (mode 0) or of the QRIS invoice (other modes) to
 * BankVelsatorInvoiceHandler.
 */
class ResultObserver(
    private val fragment: BankVelsatorInvoiceFragment,
    private val mode: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value is FragmentConstants) BankVelsatorInvoiceHandler(fragment, mode)(value)
    }
}
