/*
 * Reacts to a selection in one spinner of a chain of dropdown elements ordered by orderId. When a
 * real choice is made, it blanks the spinners of the deeper levels. It then asks the fragment to
 * reload and wire up the level right after the parent held in parentElementRef. Spinners are found
 * in the fragment's rootView by their widget-key tags and reset with formContext.
 */
package app.form

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import com.valdevel.domain_form_builder.data.ElementDomainDao
import kotlin.jvm.internal.Ref

/**
 * Selection listener for dependent dropdown chains. Empties the spinners of
 * the deeper levels, then loads the next dependent level via
 * [FormBuilderFragment.refreshElementOptions] and
 * [FormBuilderFragment.onDependentSelected].
 */
internal class DependentSpinnerListener(
    private val spinner: Spinner,
    private val errorTextView: TextView?,
    private val parentElementRef: Ref.ObjectRef<ElementDomainDao>,
    private val elements: ArrayList<ElementDomainDao>,
    private val fragment: FormBuilderFragment
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
        // An empty adapter means there is nothing to react to, so selections on a blanked spinner
        // are ignored.
        if (!spinner.adapter.isEmpty) {
            try {
                errorTextView?.error = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The parent is read from the shared ref on each call. A parent with orderId 1 gives
            // nextOrderId 2, so levels 2, 3 and 4 are blanked; a parent at 4 gives 5 and blanks
            // nothing.
            val nextOrderId = parentElementRef.element.orderId + 1
            // Empty the spinner of every level from the next one up to order id 4.
            if (nextOrderId <= 4 && pos > 0) {
                for (orderId in nextOrderId..4) {
                    // Because of lastOrNull, when several elements share an orderId only the last
                    // one's spinner is reset; elements with exactly one option keep theirs.
                    val dependentElement = elements.lastOrNull { it.orderId == orderId }
                    if (dependentElement != null && dependentElement.options.size != 1) {
                        val existingSpinner = fragment.rootView.findViewWithTag<Spinner>(
                            FormBuilderConstants.getWidgetKey(dependentElement)
                        )
                        existingSpinner?.adapter = ArrayAdapter(
                            fragment.formContext,
                            android.R.layout.simple_spinner_dropdown_item,
                            arrayOf<String>()
                        )
                    }
                }
            }
            // Position 0 never loads anything. The next level is refreshed first and only then
            // passed with its parent to onDependentSelected.
            if (pos > 0) {
                val newElement = elements.lastOrNull { it.orderId == nextOrderId }
                if (newElement != null && newElement.options.size != 1 &&
                    parentElementRef.element.options.size != 1) {
                    val parentElement = parentElementRef.element
                    fragment.refreshElementOptions(newElement, true)
                    fragment.onDependentSelected(parentElement, newElement)
                }
            }
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
