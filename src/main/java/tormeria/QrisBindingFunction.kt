package tormeria

import android.view.View
import app.bindings.tax.FragmentQrisBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function-reference wrapper whose invoke only delegates to FragmentQrisBinding.bind; the name and
 * signature strings are reference metadata.
 */
class QrisBindingFunction: FunctionReferenceImpl(1, FragmentQrisBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/valdevel/feature_tax_object/databinding/FragmentQrisBinding;", 0), Function1<View,FragmentQrisBinding> {
    override fun invoke(p1: View) = FragmentQrisBinding.bind(p1)

    companion object {
        @JvmField
        val INSTANCE = QrisBindingFunction()
    }
}
