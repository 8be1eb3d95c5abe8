/*
 * Derives element values and running totals from option selections. calculateElementValue marks an
 * element's options selected from stored user data and sums them, updateTotalView writes the sum
 * of the chosen options into the total view, and refreshFormElements runs that update on a copy of
 * the form for both element lists.
 */
package app.form

import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import app.config.PreferenceStore
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking

object FormElementHelper {

    /**
     * Null input gives null, and type 3 returns the text unchanged. Types 4, 5, 6 and 19 split on
     * commas and sum the selected numeric option values, so "10,20" against options "10", "20" and
     * "30" selects the first two and returns "30". Every other type returns null.
     */
    fun calculateElementValue(dao: ElementDomainDao, userData: String?): String? {
        if (userData == null) return null

        if (dao.type == 3) return userData

        if (dao.type == 4
            || dao.type == 5
            || dao.type == 6
            || dao.type == 19
        ) {
            val arrayList = arrayListOf<String>()
            if (userData.contains(",")) {
                arrayList.addAll(userData.split(","))
            } else {
                arrayList.add(userData)
            }

            var lastSum = BigDecimal.valueOf(0L)
            runBlocking {
                dao.options.forEach { option ->
                    val isExists = arrayList.indexOf(option.value) > -1 || arrayList.contains(option.value)
                    // Each option is selected exactly when userData names it, so an earlier pick
                    // that is absent now is cleared and not counted.
                    option.selected = isExists
                    // A selected value that does not parse as a number adds zero instead of
                    // failing.
                    if (option.selected) lastSum = lastSum.plus(option.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                }
            }

            return "$lastSum"
        }
        return null
    }

    /**
     * Returns without change when dao is not in this list, when the list has no type 18 element,
     * or when no TextView carries its widget tag.
     */
    fun updateTotalView(widget: LinearLayout, dao: ElementDomainDao, elements: ArrayList<ElementDomainDao>) {
        // only update when the element belongs to this list
        elements.findLast { it.elementId == dao.elementId } ?: return

        // findLast means that with several type 18 elements only the last one is filled in.
        val totalEl = elements.findLast { it.type == 18 } ?: return

        val elKey = FormBuilderConstants.getWidgetKey(totalEl)
        val totalView = widget.findViewWithTag<TextView>(elKey) ?: return

        var lastSum = BigDecimal.valueOf(0L)
        val childElements = arrayListOf<ElementDomainDao>()

        // type 4 elements placed before the total element
        childElements.addAll(elements.filter {
            it.type == 4
                    && it.sortOrder < totalEl.sortOrder
        })

        runBlocking {
            childElements.forEach {
                val option = FormResultCollector.findSelectedOption(widget, it)

                // An element with nothing selected counts as "0", but a selected value that is not
                // numeric makes toBigDecimal throw.
                lastSum = lastSum.plus((option?.value ?: "0").toBigDecimal())
            }
        }
        totalView.text = "$lastSum"
    }

    @JvmStatic
    fun refreshFormElements(dao: ElementDomainDao, form: LinearLayout, listener: FormBuilderDomainDao) {
        val lastSum = BigDecimal.valueOf(0L)
        try {
            // work on a copy of the form
            val formBuilder = ValdevelApp.gson.fromJson(ValdevelApp.gson.toJson(listener), FormBuilderDomainDao::class.java)

            formBuilder?.let {
                updateTotalView(form, dao, it.elements)
                // Both lists are tried, and the one that does not hold dao returns early inside
                // updateTotalView.
                updateTotalView(form, dao, it.officerElements)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val consoleTag = "$lastSum"
    }

    /**
     * Returns the option behind the spinner that carries the element's widget tag. A missing
     * spinner, or position 0, counts as no selection and gives null.
     */
    fun findSelectedOption(parentView: LinearLayout, dao: ElementDomainDao): OptionDomainDao? {
        val elKey = FormBuilderConstants.getWidgetKey(dao)
        val spinner = parentView.findViewWithTag<Spinner>(elKey)
        if (spinner == null || spinner.selectedItemPosition <= 0) return null

        val selectedText = spinner.selectedItem.toString()

        val options = arrayListOf<OptionDomainDao>()

        try {
            // The options come from JSON saved under this preference key; if parsing fails the
            // result is null, not an empty match.
            val prefKey = "FORMBUILDER_WIDGET_" + dao.elementId + FormBuilderConstants.areaDataSuffix
            PreferenceStore.get(prefKey)?.let {
                options.addAll(ValdevelApp.gson.fromJson(it, object : TypeToken<ArrayList<OptionDomainDao>>() {}.type))
            }
        } catch (ex: Exception) {
            return null
        }

        // The match is on the displayed text and is case-sensitive; if several options share that
        // text, the last one wins.
        val selected = options.findLast { it.text.equals(selectedText, false) }

        return selected
    }

}
