/*
 * Reacts to the loading states of the manual payment screen by toggling the overlay, tracking
 * hasError and rendering the payment instructions. On success it takes the inquiry's
 * manualPaymentMethod template and replaces "(VA)" with the virtual account number and
 * "kadaluarsa" with the formatted expiry. The result is handed to loadHtml. Error and empty states
 * show a retry that runs setupBankBjb again.
 */
package app.manualpayment

import android.os.Build
import com.valdevel.domain_bankbjb.data.BankBJBInvoiceDomainDao
import com.valdevel.feature_tax_object.ui.payment.manualPayment.ManualPaymentFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import app.resources5.StringResources
import ui.LoadingIndicator

class ManualPaymentStateHandler(private val fragment: ManualPaymentFragment) : (FragmentConstants) -> Unit {
    override fun invoke(state: FragmentConstants) {
        if (state is IdleState) {
            // The error flag is reset only on IdleState; ErrorState and EmptyState set it again
            // below.
            fragment.hasError = false
            fragment.showOverlay()
        } else if (state is Success) {
            fragment.hideOverlay()
            val invoice = state.value as BankBJBInvoiceDomainDao?
            var replace = LoadingIndicator.orEmpty(fragment.inquiryDomainDao?.manualPaymentMethod)
            // Without an invoice, the template is loaded with its placeholders left in place.
            if (invoice != null) {
                val vaNumber = invoice.vaNumber
                if (vaNumber != null) {
                    replace = replace.replace("(VA)", vaNumber)
                }
                var expiredAt = invoice.expiredAt
                if (expiredAt != null) {
                    val locale = Locale("id", "ID")
                    try {
                        // Pattern X, which reads ISO 8601 offsets, is available only from API 24;
                        // older devices fall back to ZZZZZ.
                        val dateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", locale)
                        } else {
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", locale)
                        }
                        val dateFormat2 = SimpleDateFormat("dd MMMM yyyy HH:mm:ss z", locale)
                        val parse = dateFormat.parse(expiredAt)!!
                        // The instant is shown in the device's zone, so an expiry at 10:00 UTC
                        // appears as 17:00 on a device set to UTC+7.
                        dateFormat2.timeZone = TimeZone.getDefault()
                        expiredAt = dateFormat2.format(parse)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // If parsing fails, expiredAt still holds the raw server string, and that
                    // string is inserted unchanged.
                    replace = replace.replace("kadaluarsa", expiredAt)
                }
            }
            fragment.loadHtml(replace)
        } else if (state is ErrorState) {
            fragment.hideOverlay()
            fragment.hasError = true
            val errorState = state as ErrorState
            fragment.showErrorWithRetry(errorState.error, ManualPaymentRetryAction(fragment, 0))
        } else if (state is EmptyState) {
            fragment.hideOverlay()
            fragment.hasError = true
            // An empty result is reported with the connection-error text, since there is no error
            // object to show.
            val string = fragment.getString(StringResources.error_message_connection_error)
            fragment.showGenericError(string, ManualPaymentRetryAction(fragment, 1))
        }
    }
}
