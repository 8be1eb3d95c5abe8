package app.invoice

import android.view.View
import app.bindings.tax.TaxDetailBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class QrisBindingFunction : FunctionReferenceImpl(
    1,
    TaxDetailBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/valdevel/feature_tax_object/databinding/FragmentQrisBinding;",
    0
), Function1<View?, TaxDetailBinding?> {
    /**
     * Throws if view is null.
     */
    override fun invoke(view: View?): TaxDetailBinding? {
        return TaxDetailBinding.bind(view!!)
    }

    companion object {
        /**
         * A single shared instance.
         */
        val INSTANCE: QrisBindingFunction = QrisBindingFunction()
    }
}
