package tormeria

import android.view.View
import app.bindings.tax.TaxDetailBinding as FragmentQrisBinding

/**
 * Lets FragmentQrisBinding.bind be passed wherever a function from View to binding is expected.
 */
object QrisBindingFunction : (View) -> FragmentQrisBinding {
    override fun invoke(p1: View) = FragmentQrisBinding.bind(p1)
}
