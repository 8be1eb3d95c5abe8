/*
 * Binds an inflated view to TaxDetailBinding, imported here under the name FragmentQrisBinding.
 */
package app.riau.payment

import android.view.View
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding

internal object QrisBindingFactory : (View) -> FragmentQrisBinding {
    override fun invoke(view: View): FragmentQrisBinding = FragmentQrisBinding.bind(view)
}
