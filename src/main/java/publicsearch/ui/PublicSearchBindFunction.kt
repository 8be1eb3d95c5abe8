/*
 * Builds the view binding for the public ticket search screen from an inflated root view, acting
 * as a one-argument function reference to the binding's bind method. It looks up seven required
 * children in a fixed order, each lookup nested inside the previous success. The binding is
 * constructed only when all seven are found. The first missing child stops the search and is named
 * in the thrown exception.
 */
package publicsearch.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valdevel.feature_garrodor.R
import com.valdevel.feature_smartgov_lite.databinding.FragmentContentPublicSearchBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.viewbinding.ViewBindings
import kotlin.jvm.internal.FunctionReferenceImpl

object PublicSearchBindFunction : FunctionReferenceImpl(
    1,
    FragmentContentPublicSearchBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/valdevel/feature_smartgov_lite/databinding/FragmentContentPublicSearchBinding;",
    0
), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The argument must be a View; anything else throws ClassCastException before any lookup.
        val rootView = p1 as View
        // Tracks the id being looked up, so the error names the view that is missing.
        var id = R.id.btn_search
        val view = ViewBindings.findChildViewById(rootView, id) as Button?
        if (view != null) {
            id = R.id.et_captcha
            val view2 = ViewBindings.findChildViewById(rootView, id) as TextInputEditText?
            if (view2 != null) {
                id = R.id.et_ticket
                val view3 = ViewBindings.findChildViewById(rootView, id) as TextInputEditText?
                if (view3 != null) {
                    id = R.id.il_captcha
                    val view4 = ViewBindings.findChildViewById(rootView, id) as TextInputLayout?
                    if (view4 != null) {
                        id = R.id.iv_reload
                        val view5 = ViewBindings.findChildViewById(rootView, id) as ImageView?
                        if (view5 != null) {
                            id = R.id.tv_captcha
                            val view6 = ViewBindings.findChildViewById(rootView, id) as TextView?
                            if (view6 != null) {
                                id = R.id.tv_header
                                val view7 = ViewBindings.findChildViewById(rootView, id) as TextView?
                                if (view7 != null) {
                                    // The root itself must be a LinearLayout, otherwise this cast
                                    // throws even though every child was found.
                                    val binding = FragmentContentPublicSearchBinding(rootView as LinearLayout, view, view2, view3, view4, view5, view6, view7)
                                    return binding
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if et_ticket is absent, id still
        // holds R.id.et_ticket and that resource's name goes into the message.
        val string = rootView.resources.getResourceName(id)
        val nPE = NullPointerException("Missing required view with ID: ".plus(string))
        throw nPE
    }
}
