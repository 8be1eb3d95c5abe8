/*
 * Reacts to inquiry state events for the TaxPaymentFragment held as the receiver. An idle event
 * shows the overlay. Success, error and empty events each hide the overlay and clear isSubmitting,
 * then take their own step. Success stores the inquiry and passes it on with codes chosen by the
 * visible inputs. An error shows the error with a retry, and an empty event shows the no-internet
 * sheet. Both retries use TaxPaymentActions codes that resubmit the inquiry.
 */
package app.taxpayment.ui

import android.view.View
import app.constants2.ApiEndpoints
import app.download.AutoCompleteHistory
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.InquiryDomainDao
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment

class TaxPaymentEventHandler(
    arity: Int,
    val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : (FragmentConstants) -> Unit {

    override fun invoke(event: FragmentConstants) {
        // The receiver must be a TaxPaymentFragment, or this cast throws.
        val fragment = receiver as TaxPaymentFragment
        when (event) {
            is IdleState -> fragment.showOverlay()
            is Success -> {
                fragment.hideOverlay()
                fragment.isSubmitting = false
                // A null value still overwrites the fragment's stored inquiry, but the code
                // selection and setInquiryData are skipped.
                val inquiry = event.value as InquiryDomainDao?
                fragment.inquiryDomainDao = inquiry
                if (inquiry != null) {
                    // These defaults stay when no specific group is visible, including when only
                    // the PBB group is shown. When several groups are visible, the branch order
                    // decides. For example, a visible BPHTB field wins over a visible official
                    // field.
                    var billingCode = ApiEndpoints.taxCodeBasicNine
                    var serviceId = ApiEndpoints.taxCodeBasicFive
                    if (fragment.binding.etBphtb.visibility == View.VISIBLE) {
                        billingCode = ApiEndpoints.taxCodeBasicEleven
                        serviceId = ApiEndpoints.taxCodeBasicEight
                        AutoCompleteHistory().saveHistory(fragment.binding.etBphtb)
                    } else if (fragment.binding.etSolmeDorOfficial.visibility == View.VISIBLE) {
                        billingCode = ApiEndpoints.taxCodeBasicTen
                        serviceId = ApiEndpoints.taxCodeBasicSeven
                        AutoCompleteHistory().saveHistory(fragment.binding.etSolmeDorOfficial)
                    } else if (fragment.binding.llSolmeDorSelf.visibility == View.VISIBLE) {
                        billingCode = ApiEndpoints.taxCodeBasicTen
                        serviceId = ApiEndpoints.taxCodeBasicSix
                        AutoCompleteHistory().saveHistory(fragment.binding.etSolmeDorSelfNopd)
                    } else {
                        if (fragment.binding.llPbb.visibility == View.VISIBLE) {
                            AutoCompleteHistory().saveHistory(fragment.binding.etPbbNop)
                        }
                    }
                    // Passes the inquiry just stored from the event, an empty list, and the chosen
                    // billing and service codes.
                    fragment.setInquiryData(fragment.inquiryDomainDao, arrayListOf(), billingCode, serviceId, true)
                }
            }
            is ErrorState -> {
                fragment.hideOverlay()
                fragment.isSubmitting = false
                fragment.showErrorWithRetry(event.error, TaxPaymentActions(fragment, 3))
            }
            is EmptyState -> {
                fragment.hideOverlay()
                fragment.isSubmitting = false
                fragment.showNoInternetSheet(TaxPaymentActions(fragment, 4))
            }
            else -> {}
        }
    }
}
