/*
 * Builds the verification screen binding from an inflated root view. Nine child views are looked
 * up by id in a fixed order, and each lookup is made only after the previous view was found. When
 * all of them exist, the root is cast to NestedScrollView and passed with them into
 * VerificationSolmeDorReportBinding. The first missing view ends the chain, and an exception
 * naming its resource is thrown.
 */
package app.verification

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.bindings.tax.VerificationSolmeDorReportBinding
import app.resources.ViewIds
import com.google.android.material.checkbox.MaterialCheckBox
import androidx.viewbinding.ViewBindings
object VerificationSolmeDorReportBinder : (View) -> VerificationSolmeDorReportBinding {
    override fun invoke(view: View): VerificationSolmeDorReportBinding {
        // Holds the id of the view currently looked up, reported if it is missing.
        var id = ViewIds.btn_verification
        // Because the cast is nullable, a missing view gives null. A view of the wrong type throws
        // ClassCastException instead of the missing-view error.
        val btnVerification = ViewBindings.findChildViewById(view, id) as Button?
        if (btnVerification != null) {
            id = ViewIds.cb_term_service
            val cbTermService = ViewBindings.findChildViewById(view, id) as MaterialCheckBox?
            if (cbTermService != null) {
                id = ViewIds.et_nopd
                val etNopd = ViewBindings.findChildViewById(view, id) as TextView?
                if (etNopd != null) {
                    id = ViewIds.et_op_name
                    val etOpName = ViewBindings.findChildViewById(view, id) as TextView?
                    if (etOpName != null) {
                        id = ViewIds.rv_document
                        val rvDocument = ViewBindings.findChildViewById(view, id) as RecyclerView?
                        if (rvDocument != null) {
                            id = ViewIds.tv_document
                            val tvDocument = ViewBindings.findChildViewById(view, id) as TextView?
                            if (tvDocument != null) {
                                id = ViewIds.tv_email
                                val tvEmail = ViewBindings.findChildViewById(view, id) as TextView?
                                if (tvEmail != null) {
                                    id = ViewIds.tv_full_name
                                    val tvFullName = ViewBindings.findChildViewById(view, id) as TextView?
                                    if (tvFullName != null) {
                                        id = ViewIds.tv_phone_number
                                        val tvPhoneNumber = ViewBindings.findChildViewById(view, id) as TextView?
                                        if (tvPhoneNumber != null) {
                                            // The root view must be a NestedScrollView.
                                            view as NestedScrollView
                                            // Arguments must keep the constructor's order: the
                                            // root, the button, the checkbox, then the other six
                                            // views in the order they were looked up.
                                            val binding = VerificationSolmeDorReportBinding(
                                                view,
                                                btnVerification,
                                                cbTermService,
                                                etNopd,
                                                etOpName,
                                                rvDocument,
                                                tvDocument,
                                                tvEmail,
                                                tvFullName,
                                                tvPhoneNumber
                                            )
                                            // This is reached only when every view was found.
                                            return binding
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, for example et_op_name when that view is absent,
        // so the message names that view. getResourceName throws Resources.NotFoundException for
        // an id that is not a resource.
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ${name}")
    }
}
