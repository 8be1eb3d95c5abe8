/*
 * Checks whether one field of the water-meter edit form is empty: the id picks a view from the
 * fragment's binding and hands it to the stored check, and invoke and evaluate give the same
 * result for every id.
 */
package symevio.report.ui

import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment

class EditWaterMeterFieldCheck(
    inputCheck: InputEmptyCheck,
    val fragment: EditWaterMeterFragment,
    val id: Int
) : () -> Boolean {
    /**
     * Stored as a plain function, so the view type each id selects must match the cast inside the
     * check passed in, or the call throws ClassCastException.
     */
    val inputCheck: (Any?) -> Boolean = inputCheck

    fun evaluate(): Boolean {
        return when (id) {
            0 -> inputCheck(fragment.binding.readingDateText)
            1 -> inputCheck(fragment.binding.initialReadingInput)
            2 -> inputCheck(fragment.binding.initialReadingInput)
            3 -> inputCheck(fragment.binding.finalReadingInput)
            4 -> inputCheck(fragment.binding.meterNumberInput)
            5 -> inputCheck(fragment.binding.meterTypeSpinner)
            6 -> inputCheck(fragment.binding.usageTypeSpinner)
            // Any id outside 0 to 7, negatives included, checks notesInput.
            7 -> inputCheck(fragment.binding.volumeInput)
            else -> inputCheck(fragment.binding.notesInput)
        }
    }

    override fun invoke(): Boolean {
        return when (id) {
            0 -> evaluate()
            1 -> evaluate()
            2 -> evaluate()
            3 -> evaluate()
            4 -> evaluate()
            5 -> evaluate()
            6 -> evaluate()
            7 -> evaluate()
            else -> evaluate()
        }
    }
}
