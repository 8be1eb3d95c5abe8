/*
 * Binds an existing view to TaxDetailBinding, so it can be passed as a function value.
 */
package app.invoice

import android.view.View
import app.bindings.tax.TaxDetailBinding

object QrisBindingFunction : (View) -> TaxDetailBinding {
    override fun invoke(view: View): TaxDetailBinding = TaxDetailBinding.bind(view)
}
