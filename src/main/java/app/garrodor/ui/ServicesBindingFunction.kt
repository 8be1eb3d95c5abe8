/*
 * Wraps ServicesListBinding.bind as a function from View to binding. Code that expects a Function1
 * can then turn a root View into its ServicesListBinding.
 */
package app.garrodor.ui

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.binding2.ServicesListBinding

object ServicesBindingFunction : FunctionReferenceImpl(
    1,
    ui.binding2.ServicesListBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/valdevel/feature_smartgov_lite/databinding/FragmentCreateRequestServicesBinding;",
    0
), Function1<View, ui.binding2.ServicesListBinding> {
    override fun invoke(p1: View): ui.binding2.ServicesListBinding =
        ui.binding2.ServicesListBinding.bind(p1)
}
