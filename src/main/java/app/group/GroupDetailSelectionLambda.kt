/*
 * Handles an element chosen under an optional parent on the group detail screen. It works out an
 * option id from the parent, records the element in the view model under that id, then posts a
 * GroupDetailTask 300 ms later on the fragment's handler.
 */
package app.group

import android.widget.LinearLayout
import app.form.FormBuilderLogger
import app.form.FormResultCollector
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment

/** Selection listener of GroupDetailFragment: resolves the option id of the parent element and schedules a refresh. */
class GroupDetailSelectionLambda(
    private val fragment: GroupDetailFragment
) : Function2<ElementDomainDao?, ElementDomainDao, Unit> {

    override fun invoke(parent: ElementDomainDao?, element: ElementDomainDao) {
        // An element with exactly one option returns here, so the view model is not updated and no
        // refresh is scheduled.
        if (element.options.size == 1) return
        var optionId: Int? = null
        if (parent != null) {
            val fr = FormResultCollector
            val linearLayout: LinearLayout = fragment.binding.formContainer
            val selectedOpt: OptionDomainDao? = fr.findSelectedOption(linearLayout, parent)
            // A selected value such as "12;Label" gives option id 12. If the first segment is not
            // an integer, toInt throws.
            if (selectedOpt?.value != null && selectedOpt.value!!.contains(";")) {
                optionId = selectedOpt.value!!.split(";")[0]
                    .toInt()
            }
            if (optionId == null) {
                optionId = FormBuilderLogger.resolveOptionId(parent)
            }
        }
        fragment.viewModel.addIndexedElement(optionId, element)
        // Cancelling the earlier pending task means a burst of selections refreshes only once, 300
        // ms after the last one.
        fragment.pendingRunnable?.let { fragment.uiHandler.removeCallbacks(it) }
        val gd = fragment
        val task: Runnable = GroupDetailTask(gd, 0)
        gd.pendingRunnable = task
        gd.uiHandler.postDelayed(task, 300)
    }
}
