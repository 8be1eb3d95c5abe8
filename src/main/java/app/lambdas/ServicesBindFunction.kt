/*
 * Stateless function that binds an already inflated view to ServicesListBinding.
 */
package app.lambdas

import android.view.View
import ui.binding2.ServicesListBinding

object ServicesBindFunction : (View) -> ServicesListBinding {
    override fun invoke(view: View): ServicesListBinding = ServicesListBinding.bind(view)
}
