/*
 * Binds a layout whose LinearLayout root holds the rv_method RecyclerView and wraps that list in a
 * RecyclerBinding.
 */
package ui.payment

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bindings.tax.RecyclerBinding
import app.resources.ViewIds
/** Binds the payment method layout, failing when a required view is missing. */
internal object PaymentMethodBinder : (View) -> RecyclerBinding {
    override fun invoke(p1: View): RecyclerBinding {
        val root = p1 as View
        val viewId = ViewIds.rv_method
        // A missing rv_method throws a NullPointerException with the id's resource name, and a
        // root that is not a LinearLayout throws ClassCastException at the cast below.
        val rvMethod = ViewBindings.findChildViewById<RecyclerView>(root, viewId)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewId)}")

        root as LinearLayout
        return RecyclerBinding(rvMethod)
    }
}
