/*
 * Handles an element chosen in the group form. It takes an option id from the parent's selected
 * option, or from FormBuilderLogger when none is found, stores the element under that id in the
 * view model and schedules a GroupFormTask refresh.
 */
package app.group

import app.form.FormBuilderLogger
import app.form.FormResultCollector
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment

/** Option selection listener of GroupFormFragment: resolves the option id of the parent element and schedules a refresh. */
class GroupFormOptionLambda(
    private val fragment: GroupFormFragment
) : Function2<ElementDomainDao?, ElementDomainDao, Unit> {

    override fun invoke(parent: ElementDomainDao?, element: ElementDomainDao) {
        // An element with exactly one option returns before any state changes.
        if (element.options.size == 1) return

        var optionId: Int? = null
        if (parent != null) {
            val fr = FormResultCollector
            val linearLayout = fragment.binding.formContainer
            val selectedOpt = fr.findSelectedOption(linearLayout, parent)
            // For a value such as "7;Yes" the id is 7; a value with no semicolon leaves the id to
            // resolveOptionId.
            if (selectedOpt?.value != null && selectedOpt.value!!.contains(";")) {
                optionId = selectedOpt.value!!.split(";")[0]
                    .toInt()
            }
            if (optionId == null) {
                optionId = FormBuilderLogger.resolveOptionId(parent)
            }
        }

        fragment.viewModel.addIndexedElement(optionId, element)

        // Only the last selection within 300 ms runs the task, because the previously pending one
        // is cancelled.
        fragment.pendingRunnable?.let { fragment.mainHandler.removeCallbacks(it) }
        val gf = fragment
        val task = GroupFormTask(gf, 0)
        gf.pendingRunnable = task
        gf.mainHandler.postDelayed(task, 300)
    }
}
