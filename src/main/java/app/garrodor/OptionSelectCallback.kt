/*
 * Reacts to a choice in the request form by loading the options that depend on it, then schedules
 * a delayed task on the fragment's handler.
 */
package app.garrodor

import app.form.FormBuilderLogger
import app.form.FormResultCollector
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment

class OptionSelectCallback(private val fragment: DetailMyRequestFragment) : Function2<ElementDomainDao?, ElementDomainDao, Unit> {

    override fun invoke(element: ElementDomainDao?, selected: ElementDomainDao) {
        // Nothing happens when the selected element has exactly one option.
        if (selected.options.size != 1) {
            var value: Int? = null
            element?.let { e ->
                val option = FormResultCollector.helper.findSelectedOption(
                    fragment.binding!!.formBuilder, e
                )?.value
                // The number sits before the first ';' of the option value
                if (option != null && option.contains(";")) {
                    // For example, a value of "12;label" gives 12; a non-numeric first part throws
                    // NumberFormatException.
                    value = option.split(";")[0].toInt()
                }
                // Falls back to FormBuilderLogger.resolveValue when no option is selected or the
                // option value has no ';'.
                if (value == null) {
                    value = FormBuilderLogger.resolveValue(e)
                }
            }
            fragment.externalDataViewModel.loadOptions(value, selected)
            // Replace any pending task so only the latest one runs after 300 ms
            val existingTask = fragment.delayedTask
            val handler = fragment.delayHandler
            if (existingTask != null) {
                handler.removeCallbacks(existingTask)
            }
            val newTask = DelayedTaskRunnable(fragment, 0)
            fragment.delayedTask = newTask
            handler.postDelayed(newTask, 300)
        }
    }
}
