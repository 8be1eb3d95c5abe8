/*
 * Scans the fragment's padList in order. At the first entry passing the check, it stores that
 * entry as the solmeDor result, shows it, disables bill-number input and stops.
 */
package app.renvania

import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaFragment
import app.ui.ViewEnabler

class WelreTixLookup(
    private val fragment: RenvaNiaFragment,
) {

    suspend fun lookup() {
        fragment.padList.forEach {
            val padNumber = it.identitasObjekPajak + ""
            if (padNumber.equals(null)) {
                fragment.solmeDorViewModel.setSolmeDorResult(it)
                fragment.showSelectedObject()
                ViewEnabler.disableView(fragment.binding.billNumberInput)
                return
            }
        }
    }
}
