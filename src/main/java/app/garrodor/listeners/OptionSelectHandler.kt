/*
 * Callback for a selection between a parent element and a child element. Unless the child has
 * exactly one option, it resolves an id from the parent's selected option, asks the external-data
 * view model for the child's options, and schedules a refresh after a delay.
 */
package app.garrodor.listeners

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import app.form.FormBuilderPresenter
import app.form.FormBuilderRenderer
import app.form.FormElementHelper

internal class OptionSelectHandler(
    private val fragment: CreateMyRequestFragment,
) : (ElementDomainDao?, ElementDomainDao) -> Unit {

    override fun invoke(p1: ElementDomainDao?, p2: ElementDomainDao) {
        if (p2.options.size != 1) {
            var firstDigit: Int? = null
            val parent = p1
            with(fragment) {
                if (parent != null) {
                    val helper: FormElementHelper = FormBuilderPresenter.helper
                    val opt = helper.findSelectedOption(createBinding.formContainer, parent)
                    val value = opt?.value
                    // A value holding ';' carries the id in its first part.
                    firstDigit = if (value?.contains(";") == true) {
                        // A selected value "12;abc" gives 12. A value without ';', or no selected
                        // option, falls back to the renderer's id for the parent. A non-numeric
                        // first part makes toInt throw.
                        value.split(";").get(0).toInt()
                    } else {
                        null
                    } ?: run {
                        FormBuilderRenderer.resolveOptionId(parent)
                    }
                }
                // With no parent, the id passed here is null.
                getExternalDataViewModel().loadChildOptions(firstDigit, p2)
                // The earlier pending runnable is removed before the new one is posted, so only
                // the last call within 300 ms triggers the refresh.
                pendingOptionRunnable?.let { optionHandler.removeCallbacks(it) }
                pendingOptionRunnable = FormDelayedRunnable(this, 0).also {
                    optionHandler.postDelayed(it, 300)
                }
            }
        }
    }
}
