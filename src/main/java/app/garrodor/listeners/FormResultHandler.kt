/*
 * Three-argument callback whose kind selects both the fragment type that target is cast to and the
 * screen opened for a position, an element and a form. Kinds 0 to 4 cast the arguments to an Int,
 * a nullable element and a nullable form, call handleResult and return Unit. Every other kind
 * returns Unit without doing any work. A target whose type does not match its kind fails at the
 * cast.
 */
package app.garrodor.listeners

import app.group.GroupDetailNavigator
import app.group.GroupFormNavigation
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaDetailFragment

internal class FormResultHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0, 1, 2, 3, 4 -> {
                handleResult(p1 as Int, p2 as ElementDomainDao?, p3 as FormBuilderDomainDao?)
                return Unit
            }

            else -> {
                // Kinds 5 and above stood for a cache write and a navigation step of classes the
                // project does not have (merged here by the build); no caller creates them.
                return Unit
            }
        }
    }

    /**
     * Every branch asserts the form is non-null. The element is asserted only in kind 0 and in the
     * responsible path of kind 3. The position is passed through unchanged.
     */
    private fun handleResult(param1: Int, param2: ElementDomainDao?, param3: FormBuilderDomainDao?) {
        when (kind) {
            0 ->
                with(target as CreateMyRequestFragment) {
                    showGroupForm(param1, param2!!, param3!!)
                }

            // The detail screens for kinds 1 and 2 pass the fragment's ticket and a fixed 0 in the
            // slot where kind 3 passes its passId.
            1 ->
                with(target as DetailMyRequestFragment) {
                    GroupDetailNavigator.openGroupDetail(
                        this,
                        mTicket,
                        param3!!,
                        0,
                        param1,
                    )
                }

            2 ->
                with(target as GroupDetailFragment) {
                    GroupDetailNavigator.openGroupDetail(
                        this,
                        ticket,
                        param3!!,
                        0,
                        param1,
                    )
                }

            // Kind 3 opens the editable group form only when the fragment reports responsibility.
            // Otherwise it opens the detail view with no ticket and the fragment's own passId.
            3 ->
                with(target as GroupFormFragment) {
                    if (isMyResponsibility()) {
                        GroupFormNavigation.openGroupForm(
                            this,
                            param2!!,
                            param3!!,
                            param1,
                            passId,
                        )
                    } else {
                        GroupDetailNavigator.openGroupDetail(
                            this,
                            null,
                            param3!!,
                            passId,
                            param1,
                        )
                    }
                }

            else ->
                with(target as PrivaRaDetailFragment) {
                    // Kind 4 opens the detail view with no ticket and a passId of 0.
                    GroupDetailNavigator.openGroupDetail(
                        this,
                        null,
                        param3!!,
                        0,
                        param1,
                    )
                }
        }
    }
}
