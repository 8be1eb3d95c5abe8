/*
 * Wraps FragmentWebviewBinding.bind in a reusable one-argument function object. Callers can pass
 * INSTANCE wherever a function from View to FragmentWebviewBinding is expected.
 */
package app.webview

import android.view.View
import databinding.FragmentWebviewBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class WebviewBindingFunction : FunctionReferenceImpl(1, FragmentWebviewBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/valdevel/feature_utils/databinding/FragmentWebviewBinding;", 0),
    Function1<View, FragmentWebviewBinding> {
    override fun invoke(p0: View): FragmentWebviewBinding = FragmentWebviewBinding.bind(p0)

    companion object {
        val INSTANCE = WebviewBindingFunction()
    }
}
