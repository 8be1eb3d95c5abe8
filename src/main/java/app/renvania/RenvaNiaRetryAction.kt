/*
 * Retry callback for the fragment: kind 0 resubmits the inquiry through submitInquiry, and any
 * other kind reruns setupAutoComplete.
 */
package app.renvania

import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaFragment

class RenvaNiaRetryAction(
    private val fragment: RenvaNiaFragment,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> RenvaNiaFragment.submitInquiry(fragment)
            else -> fragment.setupAutoComplete()
        }
    }
}
