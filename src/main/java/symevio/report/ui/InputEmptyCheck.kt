/*
 * Implements three emptiness checks, chosen by id and shared as companion instances, each casting
 * the view to the widget type it expects.
 */
package symevio.report.ui

import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.download.DateUtils
import text.StringUtils

// Returns true when the given input view holds no value
class InputEmptyCheck(val id: Int) : (Any?) -> Boolean {

    override fun invoke(view: Any?): Boolean {
        // Any id other than 0 or 1 treats spinner position 0 as having no selection.
        return when (id) {
            0 -> {
                val text = (view as TextView).text
                val value = text?.toString() ?: ""
                val parseDateToMillis = DateUtils.parseDateToMillis(value)
                // Text that cannot be parsed yields null and counts as filled; only a date that
                // parses to exactly 0 ms counts as empty.
                parseDateToMillis != null && parseDateToMillis == 0L
            }
            // Whitespace-only input such as "   " trims to length 0 and counts as empty.
            1 -> StringUtils.trim((view as EditText).text).length == 0
            else -> (view as Spinner).selectedItemPosition == 0
        }
    }

    /**
     * The aliases below point to these same three instances, so both names give identical results.
     */
    companion object {
        @JvmField
        val ZERO_TEXT = InputEmptyCheck(0)

        @JvmField
        val BLANK_EDIT_TEXT = InputEmptyCheck(1)

        @JvmField
        val UNSELECTED_SPINNER = InputEmptyCheck(2)

        /** The same checks under the names the water-meter save check uses. */
        @JvmField
        val EDIT_IS_EMPTY = BLANK_EDIT_TEXT

        @JvmField
        val SPINNER_UNSELECTED = UNSELECTED_SPINNER

        @JvmField
        val TEXT_IS_ZERO = ZERO_TEXT
    }
}
