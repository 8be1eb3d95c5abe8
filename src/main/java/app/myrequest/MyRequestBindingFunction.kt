/*
 * A function-reference object whose invoke binds a view to TicketSearchBinding. A null view throws
 * at the !! assertion, and the companion INSTANCE gives callers a single shared instance.
 */
package app.myrequest

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.binding2.TicketSearchBinding

class MyRequestBindingFunction : FunctionReferenceImpl(
    1,
    TicketSearchBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/valdevel/feature_smartgov_lite/databinding/FragmentMyrequestBinding;",
    0
), Function1<View?, Any?> {
    override fun invoke(view: View?): TicketSearchBinding? {
        return TicketSearchBinding.bind(view!!)
    }

    companion object {
        val INSTANCE: MyRequestBindingFunction = MyRequestBindingFunction()
    }
}
