/*
 * Turns an already inflated view into its TaxDetailBinding.
 */
package bramedex

import android.view.View
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding

class QrisBinder : (View) -> FragmentQrisBinding {
    override fun invoke(view: View): FragmentQrisBinding = FragmentQrisBinding.bind(view)
}
