/*
 * Exposes FragmentServiceInformationBinding.bind as a one-argument function reference object:
 * invoke casts its argument to View and returns the binding, so passing anything other than a View
 * throws ClassCastException.
 */
package app.garrodor

import android.view.View
import com.valdevel.feature_smartgov_lite.databinding.FragmentServiceInformationBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object ServiceInformationBinder : FunctionReferenceImpl(1, FragmentServiceInformationBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/valdevel/feature_smartgov_lite/databinding/FragmentServiceInformationBinding;", 0), Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        return FragmentServiceInformationBinding.bind(p1 as View)
    }

}
