/*
 * Adds up the nilai values of the options currently picked on screen. For each element with status
 * 1 whose title label is visible, it finds the chosen option in one of two ways: from the checked
 * button of a RadioGroup, or by matching a TextView's text against option texts. It wraps that
 * option as a ResultDomainDao and adds its value to the running total.
 */
package app.form

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.valdevel.domain_form_builder.data.ResultDomainDao
import java.math.BigDecimal

/**
 * Resolves the currently selected option of every active element of
 * [formElements] shown in [layout] and adds each numeric result value
 * onto [initialTotal], returning the sum.
 */
internal suspend fun calculateResultTotal(
    formElements: ArrayList<ElementDomainDao>,
    layout: LinearLayout,
    initialTotal: BigDecimal
): BigDecimal {
    var result = initialTotal
    for (elementDao in formElements) {
        var resultDao: ResultDomainDao? = null
        if (elementDao.status == 1) {
            try {
                // If no label carries the title tag, reading its visibility throws inside the try.
                // The empty catch swallows it and the element adds nothing.
                val label = layout.findViewWithTag<TextView>(FormBuilderConstants.getTitleKey(elementDao))
                if (label.visibility == View.VISIBLE) {
                    val group = layout.findViewWithTag<RadioGroup>(FormBuilderConstants.getWidgetKey(elementDao))
                    if (group != null) {
                        val options = elementDao.options
                        var selectedOption: OptionDomainDao? = null
                        // With no button checked, checkedRadioButtonId is -1, the lookup gives
                        // null and no option is chosen.
                        val checkedButton = layout.findViewById<RadioButton>(group.checkedRadioButtonId)
                        if (checkedButton != null) {
                            val tag = checkedButton.tag
                            if (options != null) {
                                // The checked button's tag is compared with each option's indexed
                                // widget key, and the first match wins.
                                selectedOption = options.firstOrNull {
                                    FormBuilderConstants.getIndexedWidgetKey(elementDao, it.optionId) == tag
                                }
                            }
                        }
                        if (elementDao.presence == 1 && label.visibility != View.GONE) {
                            val option = selectedOption
                            if (option != null) {
                                resultDao = ResultDomainDao(option.text, option.nilai)
                            }
                        } else {
                            val option = selectedOption
                            if (option != null) {
                                resultDao = ResultDomainDao(option.text,
                                    if (label.visibility != View.GONE) option.nilai else null)
                            }
                        }
                    } else {
                        val elementId = elementDao.elementId
                        val textView = layout.findViewWithTag<TextView>(
                            FormBuilderConstants.viewKeyPrefix + elementId)
                        // Without a radio group, the element's text view is used. Its text must
                        // equal an option's text exactly, and the last equal option is taken, so
                        // text "Yes" picks the last option whose text is "Yes".
                        if (textView != null && !TextUtils.isEmpty(textView.text)) {
                            val text = "" + textView.text
                            val option = elementDao.options.lastOrNull { ("" + it.text) == text }
                            if (option != null) {
                                resultDao = ResultDomainDao(option.text,
                                    if (label.visibility != View.GONE) option.nilai else null)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        if (null != resultDao && null != resultDao.value) {
            try {
                // The value is parsed from its string form. A total of 10 plus values 5 and "abc"
                // gives 15, because the unparsable value is printed and skipped.
                val value = BigDecimal("" + resultDao.value)
                result = result.add(value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    return result
}
