/*
 * Turns edited amount text into a display string: each call first asks the fragment to
 * recalculate, then passes the text through digitsOnly and formatAmount.
 */
package app.tornetra.report

import android.text.Editable
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.AddMblbCalculationFragment
import textutil.digitsOnly
import textutil.formatAmount

class AmountTextFormatter(
    private val fragment: AddMblbCalculationFragment,
    private val kind: Int
) : (Editable) -> String {

    override fun invoke(editable: Editable): String {
        // Recalculation runs on every invocation, before the returned string is computed.
        fragment.recalculateMblb()
        return formatAmount(digitsOnly(editable.toString()))
    }
}
