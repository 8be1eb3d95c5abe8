package app.filecache

import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment

/**
 * A screen's callback for a result handed back to it; [kind] picks the screen: 7 is the bill
 * search, which takes the tax object picked on the search screen (JSON) as its NOPD.
 */
class ActionLambda(private val target: Any, private val kind: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            7 -> (target as TaxPaymentFragment).resolveWelreTix(value as? String)
        }
    }
}
