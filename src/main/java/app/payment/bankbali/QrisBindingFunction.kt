/*
 * A function object that turns an inflated view into a TaxDetailBinding through its static bind.
 */
package app.payment.bankbali

import android.view.View
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding

object QrisBindingFunction : (View) -> FragmentQrisBinding {
    override fun invoke(view: View): FragmentQrisBinding = FragmentQrisBinding.bind(view)
}
