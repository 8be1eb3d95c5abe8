/*
 * Turns an inflated view into its TaxDetailBinding through TaxDetailBinding.bind.
 */
package qris

import android.view.View
import app.bindings.tax.TaxDetailBinding

object QrisViewBinder : (View) -> TaxDetailBinding {

    override fun invoke(view: View): TaxDetailBinding {
        return TaxDetailBinding.bind(view)
    }

}
