/*
 * Runs one action on a TaxPaymentFragment, chosen by an integer code. Codes 0 to 2 each show a
 * guide popup anchored to one input and store that popup in searchPopup. Code 0 passes a code-1
 * instance as its popup callback, so its guide leads into the period guide. Codes 3 and 4, and any
 * other value, submit the inquiry.
 */
package app.taxpayment.ui

import coroutine.CoroutineLauncher
import app.resources5.StringResources
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment

class TaxPaymentActions(
    private val fragment: TaxPaymentFragment,
    private val action: Int
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                fragment.searchPopup = CoroutineLauncher.showGuide(
                    fragment.binding.tvSolmeDorSelfSearchNopd,
                    null,
                    fragment.getString(StringResources.search_nopd_by_npwpd_guide),
                    TaxPaymentActions(fragment, 1)
                )
                return
            }
            1 -> {
                // This is the end of the chain, because the callback is a no-op.
                fragment.searchPopup = CoroutineLauncher.showGuide(
                    fragment.binding.etSolmeDorSelfPeriode,
                    null,
                    fragment.getString(StringResources.choose_non_pbb_period),
                    EmptyCallback.noOpSecond
                )
                return
            }
            2 -> {
                fragment.searchPopup = CoroutineLauncher.showGuide(
                    fragment.binding.etPbbYear,
                    null,
                    fragment.getString(StringResources.choose_bill_year),
                    EmptyCallback.noOpThird
                )
                return
            }
            3 -> {
                TaxPaymentFragment.submitInquiry(fragment)
                return
            }
            4 -> {
                TaxPaymentFragment.submitInquiry(fragment)
                return
            }
        }

        // Reached for any code outside 0 to 4. For example, code 7 has the same result as codes 3
        // and 4.
        TaxPaymentFragment.submitInquiry(fragment)
    }
}
