/*
 * Turns an inflated View into its TaxDetailBinding by calling bind, usable as a function value.
 */
package app.velsator.invoice

import android.view.View
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding

object QrisBindingFunction : (View) -> FragmentQrisBinding{
    override fun invoke(view: View): FragmentQrisBinding=FragmentQrisBinding.bind(view)
}
