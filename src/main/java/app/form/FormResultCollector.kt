/*
 * Reads the answers a user entered into a form layout that is built at runtime, and turns them
 * into result objects. Each element's views are found in the layout by tag keys derived from the
 * element, and a collector chosen by the element's type code returns one of four shapes: false
 * when a validation rule fails, null when there is nothing to record, a ResultDomainDao pairing a
 * raw value with a value, or a list of ElementResultDomainDao for repeating sections. buildResult
 * visits the form's elements in order and assembles a FormBuilderResultDomainDao, which it drops
 * if any collector returned false. fillElementResults instead writes each answer back onto its
 * element, after filtering by the user's role. Most collectors also clear and set error messages
 * on the element's title view.
 */
package app.form

import android.content.Context
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.PreferenceStore
import session.ErrorMessages
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.domain_form_builder.data.LocationResultDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.valdevel.domain_form_builder.data.ResultDomainDao
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import kotlinx.coroutines.runBlocking

/**
 * Holds the form being filled, the root layout searched for widgets, and the user's role, which
 * decides which element lists are collected and which elements fillElementResults skips.
 * collectLocation records lat and lng for roles other than actionDelete. locations maps a widget
 * key to a location captured earlier and is read by collectStoredLocation.
 */
class FormResultCollector(
    val context: Context,
    val formBuilder: FormBuilderDomainDao,
    val layout: LinearLayout,
    val userRole: Int,
    private val lat: Double,
    private val lng: Double,
    private val locations: HashMap<String, LocationResultDomainDao>,
    val readOnly: Boolean = false
) {

    /**
     * Collects a repeating section whose rows sit in a RecyclerView backed by FormBuilderAdapter;
     * each row is a FormBuilderDomainDao with its own elements and officerElements. Returns false
     * when the section is mandatory, visible and has no rows. Returns null when the element is
     * inactive, its recycler is missing or any lookup throws. Otherwise it returns a list of
     * ElementResultDomainDao. A hidden title makes the section count as empty even when it has
     * rows.
     */
    fun collectRecycler(item: ElementDomainDao, showError: Boolean): Serializable? {
        var hasItems = false

        if (item.status == 1) {
            val items: ArrayList<FormBuilderDomainDao>
            try {
                val tvTitle = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getTitleKey(item)
                )
                tvTitle.error = null

                // With no recycler tagged for this element there is nothing to read, so the method
                // returns null before the adapter cast.
                val recycler = layout.findViewWithTag<RecyclerView>(
                    FormBuilderConstants.getWidgetKey(item)
                ) ?: return null

                // The cast throws if the recycler has another adapter type, and the catch below
                // turns that into null.
                val adapter = recycler.adapter as FormBuilderAdapter
                @Suppress("UNCHECKED_CAST")
                items = adapter.items as ArrayList<FormBuilderDomainDao>
                val itemCount = items.size

                // Example: a mandatory, visible section with two rows sets hasItems to true, and
                // with zero rows it returns false. An optional section with rows but a GONE title
                // sets hasItems to false and takes the placeholder branch below.
                if (item.presence == 1 && tvTitle.visibility != View.GONE) {
                    if (itemCount == 0) {
                        if (showError) {
                            tvTitle.error = context.getString(R.string.mandatory)
                        }
                        return false
                    }
                    hasItems = true
                } else {
                    hasItems = itemCount > 0 && tvTitle.visibility != View.GONE
                }
            } catch (e: Exception) {
                return null
            }

            if (hasItems) {
                val elementResults = ArrayList<ElementResultDomainDao>()
                try {
                    // The rows are stored on the item as a side effect, so the element keeps them
                    // even though only the flattened results are returned.
                    item.groupBuilderResult = items
                    for (result in items) {
                        // For every role except actionSelect, the row's own elements are
                        // flattened. Each result keeps the stored result's elementId, or 0 when
                        // there is none, and its value is mapped to an option text by
                        // calculateElementValue.
                        if (userRole != FormBuilderConstants.actionSelect) {
                            val groupBuilderElement = mutableListOf<ElementResultDomainDao>()
                            for (e in result.elements) {
                                val value: String?
                                var rawValue: String? = null
                                if (e.elementResult != null) {
                                    value = e.elementResult!!.value
                                    rawValue = e.elementResult!!.rawValue
                                    // This check reads the section's type and subType, not the row
                                    // element's. When it passes, only the raw value is reformatted
                                    // by formatNumberValue with its third argument true, and the
                                    // value stays as stored.
                                    if (item.type == 3 && (item.subType == 8 || item.subType == 7)) {
                                        rawValue = ErrorMessages.formatNumberValue(rawValue, item, true)
                                    }
                                } else {
                                    value = null
                                }
                                groupBuilderElement.add(
                                    ElementResultDomainDao(
                                        e.elementResult?.elementId ?: 0,
                                        e.elementId,
                                        e.label,
                                        rawValue,
                                        value,
                                        e.presence,
                                        e.type,
                                        true,
                                        calculateElementValue(e, value)
                                    )
                                )
                            }
                            elementResults.addAll(groupBuilderElement.toList())
                        }
                        // When this condition holds, the row's officerElements are skipped and the
                        // loop moves to the next row.
                        if (userRole == 0 && userRole != FormBuilderConstants.actionDelete) continue
                        val officerElement = mutableListOf<ElementResultDomainDao>()
                        // Officer elements are flattened in the same way as the row's own
                        // elements, including the number reformatting.
                        for (e in result.officerElements) {
                            val value: String?
                            var rawValue: String? = null
                            if (e.elementResult != null) {
                                value = e.elementResult!!.value
                                rawValue = e.elementResult!!.rawValue
                                if (item.type == 3 && (item.subType == 8 || item.subType == 7)) {
                                    rawValue = ErrorMessages.formatNumberValue(rawValue, item, true)
                                }
                            } else {
                                value = null
                            }
                            officerElement.add(
                                ElementResultDomainDao(
                                    e.elementResult?.elementId ?: 0,
                                    e.elementId,
                                    e.label,
                                    rawValue,
                                    value,
                                    e.presence,
                                    e.type,
                                    true,
                                    calculateElementValue(e, value)
                                )
                            )
                        }
                        elementResults.addAll(officerElement.toList())
                    }
                } catch (e: Exception) {
                    return null
                }
                return elementResults
            } else {
                // With no rows to report, one placeholder result per template element is returned
                // so the section still appears in the output. Both raw value and value are the
                // literal string "null", and the option text is null.
                try {
                    val elementResults = ArrayList<ElementResultDomainDao>()
                    // Roles 0 and actionDelete get placeholders for the template's elements, and
                    // every other role gets them for its officerElements. groupBuilder must be set
                    // here, or the thrown exception makes the method return null.
                    if (userRole == 0 || userRole == FormBuilderConstants.actionDelete) {
                        for (e in item.groupBuilder!!.elements) {
                            elementResults.add(
                                ElementResultDomainDao(
                                    e.elementResult?.elementId ?: 0,
                                    e.elementId,
                                    e.label,
                                    "null",
                                    "null",
                                    e.presence,
                                    e.type,
                                    true,
                                    null
                                )
                            )
                        }
                    } else {
                        for (e in item.groupBuilder!!.officerElements) {
                            elementResults.add(
                                ElementResultDomainDao(
                                    e.elementResult?.elementId ?: 0,
                                    e.elementId,
                                    e.label,
                                    "null",
                                    "null",
                                    e.presence,
                                    e.type,
                                    true,
                                    null
                                )
                            )
                        }
                    }
                    return elementResults
                } catch (e: Exception) {
                    return null
                }
            }
        }
        return null
    }

    /**
     * Collects a group that does not repeat. Each active child of item.groupBuilder is sent to the
     * collector for its type code and wrapped as an ElementResultDomainDao whose eighth argument
     * is false. Returns the list, false if any child failed validation, or null if the element is
     * inactive or a step throws. Type codes 11 to 14 are not handled here and give no result, and
     * a null groupBuilder gives an empty list.
     */
    fun collectGroup(item: ElementDomainDao, showError: Boolean): Serializable? {
        var isValid = true

        if (item.status == 1) {
            try {
                val tvTitle = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getTitleKey(item)
                )
                tvTitle.error = null

                val elementResults = ArrayList<ElementResultDomainDao>()
                val groupBuilder = item.groupBuilder
                if (groupBuilder != null) {
                    runBlocking {
                        for (element in groupBuilder.elements) {
                            // Inactive children are left out rather than reported.
                            if (element.status != 1) continue
                            val result = when (element.type) {
                                1, 2, 3, 7, 8 -> collectText(element, showError)
                                4 -> collectRadio(element, showError)
                                5 -> collectCheckboxes(element, showError)
                                6, 19 -> collectSpinner(element, showError)
                                9 -> collectLocation(element)
                                10 -> collectStoredLocation(element)
                                15 -> defaultResult(element)
                                16 -> collectAttachment(element, showError)
                                17 -> collectLabel(element)
                                18 -> collectNumber(element)
                                else -> null
                            }
                            // A failing child does not stop the loop, so every later child is
                            // still checked and can show its own error before false is returned.
                            if (result == false) {
                                isValid = false
                            } else if (result is ResultDomainDao) {
                                // A null value becomes the string "null" here, and
                                // calculateElementValue then looks for an option with that value.
                                val value = result.value.toString()
                                elementResults.add(
                                    ElementResultDomainDao(
                                        element.elementResult?.elementId ?: 0, element.elementId,
                                        element.label,
                                        result.rawValue,
                                        value,
                                        element.presence,
                                        element.type,
                                        false,
                                        calculateElementValue(element, value)
                                    )
                                )
                            }
                        }
                    }
                }
                return if (isValid) elementResults else false
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Reads a dropdown by position. listForChoose is rebuilt here with a "----" placeholder at
     * position 0 followed by the active options in order, so it relies on the spinner showing the
     * same list. The first field of the result gets the option's text and the second its value.
     */
    fun collectSpinner(
        item: ElementDomainDao,
        showError: Boolean
    ): Any? {
        if (item.status == 1) {
            val tvTitle = layout.findViewWithTag<TextView>(
                FormBuilderConstants.getTitleKey(item)
            )
            val spinner = layout.findViewWithTag<Spinner>(
                FormBuilderConstants.getWidgetKey(item)
            )

            val itemPosition = spinner.selectedItemPosition
            val options = item.options!!

            // For type 19 the options are replaced by JSON saved in PreferenceStore under a key
            // built from the element id. This changes item.options itself, so later reads see the
            // saved list. A parse failure is only printed.
            if (item.type == 19) {
                val savedData = PreferenceStore.getString(
                    "FORMBUILDER_WIDGET_" + item.elementId + FormBuilderConstants.dropdownDataSuffix
                )
                if (!TextUtils.isEmpty(savedData)) {
                    try {
                        val type = object : TypeToken<ArrayList<OptionDomainDao>>(
                        ) {
                        }.type
                        options.clear()
                        options.addAll(
                            ValdevelApp.gson.fromJson<Collection<OptionDomainDao>>(savedData, type)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            val listForChoose = ArrayList<OptionDomainDao>()
            // Example: options A (status 1), B (status 0) and C (status 1) give [----, A, C], so
            // spinner position 2 picks C.
            if (options.size > 0) {
                listForChoose.add(OptionDomainDao(
                    -1,
                    "-1",
                    "----",
                    0,
                    1
                ))
                for (tmp in options) {
                    if (tmp.status == 1) {
                        listForChoose.add(tmp)
                    }
                }
            }

            tvTitle.error = null
            // A position below 1 covers both the placeholder and Spinner's -1 for no selection. A
            // mandatory, visible element then fails, and an optional one falls through to null.
            if (item.presence == 1 && tvTitle.visibility != View.GONE) {
                if (itemPosition < 1) {
                    if (showError) {
                        tvTitle.error = context.getString(R.string.mandatory)
                    }
                    return false
                }
                return ResultDomainDao(
                    listForChoose[itemPosition].text,
                    listForChoose[itemPosition].value
                )
            } else if (itemPosition > 0) {
                // On an optional element with a hidden title, the text is still recorded but the
                // value is null.
                return ResultDomainDao(
                    listForChoose[itemPosition].text,
                    if (tvTitle.visibility != View.GONE) listForChoose[itemPosition].value else null
                )
            }
        }
        return null
    }

    /**
     * Reads a free-text field for type codes 1, 2, 3, 7 and 8. Checks run in this order: minimum
     * length on non-empty text, the mandatory rule, email format for subType 9, then number
     * handling for type 3. Returns false on a failed check and a ResultDomainDao with the
     * formatted and normalized text when there is an answer. Returns an empty pair when a stored
     * answer was cleared, and null otherwise or when a step throws.
     */
    fun collectText(item: ElementDomainDao, showError: Boolean): Any? {
        if (item.status == 1) {
            val tvTitle: TextView
            val editText: EditText
            try {
                tvTitle = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getTitleKey(item)
                )
                tvTitle.error = null

                editText = layout.findViewWithTag<EditText>(
                    FormBuilderConstants.getWidgetKey(item)
                ) ?: return null

                val text = editText.text

                // cek length minimal
                if (!TextUtils.isEmpty(text) &&
                    item.minimumLength != null &&
                    item.minimumLength!! > 0 &&
                    item.minimumLength!! > text.length
                ) {
                    if (showError) {
                        tvTitle.error = context.getString(
                            R.string.must_contain_digit,
                            tvTitle.text.toString(),
                            item.minimumLength.toString()
                        )
                        editText.error = context.getString(
                            R.string.must_contain_digit,
                            tvTitle.text.toString(),
                            item.minimumLength.toString()
                        )
                    }
                    return false
                }

                if (item.presence == 1 && tvTitle.visibility != View.GONE) {
                    if (TextUtils.isEmpty(text)) {
                        if (showError) tvTitle.error = context.getString(R.string.mandatory)
                        return false
                    }

                    var value = text.toString()
                    if (item.type == 3) {
                        value = normalizeNumber(item, value)
                    }

                    // The email format error is set on both views regardless of showError, and the
                    // element is then reported as failing.
                    if (item.subType == 9 &&
                        !Patterns.EMAIL_ADDRESS.matcher(value).matches()
                    ) {
                        tvTitle.error = context.getString(R.string.wrong_format_email)
                        editText.error = context.getString(R.string.wrong_format_email)
                        return false
                    }

                    var rawResult = value
                    if (item.type == 3 &&
                        (item.subType == 8 || item.subType == 7)
                    ) {
                        // For subType 7 or 8 the raw result is the value reformatted by
                        // formatNumberValue with its third argument false. It falls back to the
                        // normalized value when that returns null.
                        rawResult = ErrorMessages.formatNumberValue(value, item, false) ?: value
                    }

                    return ResultDomainDao(rawResult, value)
                } else if (!TextUtils.isEmpty(text) && tvTitle.visibility != View.GONE) {
                    var value = text.toString()
                    if (item.type == 3) value = normalizeNumber(item, value)

                    if (item.subType == 9 &&
                        !Patterns.EMAIL_ADDRESS.matcher(value).matches()
                    ) {
                        tvTitle.error = context.getString(R.string.wrong_format_email)
                        editText.error = context.getString(R.string.wrong_format_email)
                        return false
                    }

                    var rawResult = value
                    if (item.type == 3 &&
                        (item.subType == 8 || item.subType == 7)
                    ) {
                        rawResult = ErrorMessages.formatNumberValue(value, item, false) ?: value
                    }

                    return ResultDomainDao(rawResult, value)
                } else if (item.elementResult != null && !TextUtils.isEmpty(item.elementResult!!.value)) {
                    return ResultDomainDao("", "")
                }

            } catch (e: Exception) {
                return null
            }
        }
        return null
    }


    /**
     * Converts a number that uses dots as thousands separators and a comma as the decimal mark
     * into dot-decimal form. Example: "1.234,5" becomes "1234,5" and then "1234.5". For subType 8
     * a trailing comma gets a 0, so "12," becomes "12.0". The text must not be empty, because
     * last() throws on an empty string; callers pass only non-empty text.
     */
    private fun normalizeNumber(item: ElementDomainDao, value: String): String {
        var normalized = value.replace(".", "")
        if (item.subType == 8 &&
            normalized.last() == ',') normalized += "0"
        return normalized.replace(",", ".")
    }

    /**
     * Reads a numeric field where empty text counts as "0", so it never returns false. It returns
     * null only when the element is inactive, the view is missing or a step throws. The widget is
     * looked up as a TextView, so any TextView subclass tagged with the widget key is accepted.
     */
    fun collectNumber(item: ElementDomainDao): ResultDomainDao? {
        if (item.status == 1) {
            try {
                val tvTitle = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getTitleKey(item)
                )
                tvTitle.error = null

                val editText = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getWidgetKey(item)
                ) ?: return null

                val raw = if (TextUtils.isEmpty(editText.text))
                    "0"
                else editText.text.toString()

                val value = normalizeNumber(item, raw)

                var rawResult = value
                if (item.type == 3 && (item.subType == 8 ||
                            item.subType == 7)
                ) {
                    rawResult = ErrorMessages.formatNumberValue(value, item, false) ?: value
                }

                return ResultDomainDao(rawResult, value)

            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Reads a radio group. The checked button is found through checkedRadioButtonId, and its tag
     * is matched against the indexed widget key of each option id to find the option. Returns
     * false when the element is mandatory and visible and no option matches. Otherwise it returns
     * the option's text and value, with the value null when the title is hidden, or null when
     * nothing is selected.
     */
    fun collectRadio(
        item: ElementDomainDao,
        showError: Boolean
    ): Any? {
        if (item.status == 1) {
            val tvTitle: TextView
            val radioGroup: RadioGroup
            var radioButton: RadioButton
            try {
                tvTitle = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getTitleKey(item)
                )
                radioGroup = layout.findViewWithTag<RadioGroup>(
                    FormBuilderConstants.getWidgetKey(item)
                ) ?: return null

                val options = item.options
                if (options != null) {
                    for (tmp in options) {
                        if (tmp.status == 1) {
                            radioButton = layout.findViewWithTag(
                                FormBuilderConstants.getIndexedWidgetKey(item, tmp.optionId)
                            )
                        }
                    }
                }

                // checkedRadioButtonId is -1 when no button is checked, and findViewById then
                // returns null, so no option is selected.
                val checked = layout.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
                var selectedOption: OptionDomainDao? = null
                if (checked != null) {
                    val key = checked.tag
                    if (options != null) {
                        // The match runs over all options, inactive ones included.
                        selectedOption = options.find {
                            FormBuilderConstants.getIndexedWidgetKey(item, it.optionId) == key
                        }
                    }
                }

                tvTitle.error = null
                return if (item.presence == 1 && tvTitle.visibility != View.GONE) {
                    if (selectedOption == null) {
                        if (showError) tvTitle.error = context.getString(R.string.mandatory)
                        false
                    } else ResultDomainDao(selectedOption.text, selectedOption.value)
                } else {
                    selectedOption?.let {
                        ResultDomainDao(
                            it.text,
                            if (tvTitle.visibility != View.GONE) it.value else null
                        )
                    }
                }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }
    /**
     * Reads checkboxes, one per active option, each found by the indexed widget key of its option
     * id. Checked options are joined with commas into the result's two fields, texts first and
     * values second. Example: options with values "a" and "c" checked give "a,c" as the second
     * field. Returns null at once if an active option has no checkbox.
     */
    fun collectCheckboxes(
        item: ElementDomainDao,
        showError: Boolean
    ): Any? {
        if (item.status == 1) {
            val tvTitle: TextView
            var checkBox: CheckBox?
            try {
                tvTitle = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getTitleKey(item)
                )

                val options = item.options
                val textValues = ArrayList<String?>()
                val rawValues = ArrayList<String?>()

                if (options != null) {
                    for (i in 0 until options.size) {
                        val `object` = options[i]
                        if (`object`.status == 1) {
                            checkBox = layout.findViewWithTag(
                                FormBuilderConstants.getIndexedWidgetKey(item, `object`.optionId)
                            )
                            if (checkBox == null) {
                                return null
                            }
                            if (checkBox.isChecked) {
                                // A null text is left out of the text list while its value is
                                // still added, so the two joined strings can hold different
                                // counts.
                                `object`.text?.let { textValues.add(it) }
                                rawValues.add(`object`.value)
                            }
                        }
                    }
                }

                tvTitle.error = null
                // A mandatory, visible element with nothing checked fails. An optional one with
                // nothing checked, or with a hidden title, gives null.
                return if (item.presence == 1 && tvTitle.visibility != View.GONE) {
                    if (rawValues.size == 0) {
                        if (showError) tvTitle.error = context.getString(R.string.mandatory)
                        false
                    } else {
                        ResultDomainDao(
                            textValues.joinToString(","),
                            rawValues.joinToString(",")
                        )
                    }
                } else if (rawValues.size > 0 && tvTitle.visibility != View.GONE) {
                    ResultDomainDao(
                        textValues.joinToString(","),
                        rawValues.joinToString(",")
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * Builds a location answer as the JSON of a LocationResultDomainDao holding the widget key and
     * the coordinates. Roles other than actionDelete record the lat and lng passed to the
     * constructor. actionDelete reuses the coordinates parsed from the element's stored result, or
     * 0.0 and 0.0 when there is no stored value. The same JSON string is used as raw value and
     * value, and a parse failure gives null.
     */
    fun collectLocation(item: ElementDomainDao): ResultDomainDao? {
        if (item.status == 1) {
            val key: String
            var latitude = 0.0
            var longitude = 0.0

            try {
                key = FormBuilderConstants.getWidgetKey(item)

                if (userRole != FormBuilderConstants.actionDelete) {
                    latitude = lat
                    longitude = lng
                } else if (item.elementResult != null && item.elementResult!!.value != null) {
                    try {
                        val location = ValdevelApp.jsonConverter.fromJson(
                            LocationResultDomainDao::class.java, item.elementResult!!.value
                        ) as LocationResultDomainDao
                        latitude = location.lat
                        longitude = location.lng
                    } catch (e: Exception) {
                        return null
                    }
                }
            } catch (e: Exception) {
                return null
            }

            try {
                val data = ValdevelApp.jsonConverter.toJson(
                    LocationResultDomainDao(key, latitude, longitude, null, null)
                )
                return ResultDomainDao(data, data)
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Returns the location captured earlier under this element's widget key, as JSON in both
     * fields. A missing entry returns false, which buildResult counts as a failed validation and
     * then returns null.
     */
    fun collectStoredLocation(item: ElementDomainDao): Any? {
        if (item.status == 1) {
            try {
                val key = FormBuilderConstants.getWidgetKey(item)
                val location = locations[key] ?: return false

                val data = ValdevelApp.jsonConverter.toJson(location)
                return ResultDomainDao(data, data)
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Uses the element's default value, or its stored value when the default is empty. The same
     * string fills both fields, and if both are missing the result holds nulls.
     */
    fun defaultResult(item: ElementDomainDao): ResultDomainDao? {
        if (item.status == 1) {
            try {
                var value = item.defaultValue
                if (TextUtils.isEmpty(item.defaultValue) && item.elementResult != null) {
                    value = item.elementResult!!.value
                }
                return ResultDomainDao(value, value)
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Reads the attachment returned by FormBuilderRenderer.findAttachmentElement. The attachment's
     * id is set to the element id, and the attachment is returned as JSON in the first field and
     * as the object itself in the second.
     */
    fun collectAttachment(item: ElementDomainDao, showError: Boolean): Any? {
        if (item.status == 1) {
            try {
                val tvTitle = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getTitleKey(item)
                )
                tvTitle?.error = null

                var attachment = FormBuilderRenderer.findAttachmentElement(item)
                // The mandatory check runs only when showError is true. fillElementResults passes
                // false, so it gets an attachment result rather than false even when no file is
                // set.
                return if (attachment.presence == 1 &&
                    showError && (attachment.attachmentDomainDao == null ||
                            TextUtils.isEmpty(attachment.attachmentDomainDao?.filePath))
                ) {
                    tvTitle?.error = context.getString(R.string.mandatory)
                    false
                } else {
                    attachment.attachmentDomainDao?.id = item.elementId
                    val attachmentDomainDao = attachment.attachmentDomainDao
                    val data = ValdevelApp.jsonConverter.toJson(attachmentDomainDao)
                    ResultDomainDao(data, attachmentDomainDao)
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Reads the text of a summary view tagged with getPrivaRaTextViewKey for the element id.
     * Returns false when the element is mandatory, visible and the text is empty, and the error is
     * then set regardless of showError. Non-empty text is returned in both fields. A missing view,
     * an inactive element or empty optional text gives null.
     */
    fun collectLabel(item: ElementDomainDao): Any? {
        var tvSummary: TextView? = null
        try {
            if (item.status == 1) {
                val tvTitle = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getTitleKey(item)
                )
                tvTitle.error = null
                tvSummary = layout.findViewWithTag<TextView>(
                    FormBuilderConstants.getPrivaRaTextViewKey(item.elementId)
                )

                if (tvSummary != null) {
                    val text = tvSummary.text
                    return if (item.presence == 1 &&
                        tvTitle.visibility != View.GONE &&
                        TextUtils.isEmpty(text)
                    ) {
                        tvTitle.error = context.getString(R.string.mandatory)
                        false
                    } else if (!TextUtils.isEmpty(text)) {
                        val value = text.toString()
                        ResultDomainDao(value, value)
                    } else {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

/**
 * These members take the collector or the layout as a parameter, so they can be called without
 * going through an instance.
 */
companion object {

    /** The form's element helper (the listeners' name: FormResultCollector.helper). */
    @JvmField
    val helper = FormElementHelper

    /**
     * Reads a choice made with compound buttons and stores it directly on the element as its
     * elementResult, keeping the old result's elementId or 0. Returns the updated element, false
     * when the element is mandatory and nothing is checked, and null when the element or its title
     * is missing, an optional element has nothing checked, or a step throws. Unlike the instance
     * collectors, it ignores status and title visibility.
     */
    fun checkOption(
        collector: FormResultCollector,
        item: ElementDomainDao?,
        showError: Boolean
    ): Any? {
        if (item != null) {
            try {
                val titleKey = FormBuilderConstants.getTitleKey(item)
                val tvTitle = collector.layout.findViewWithTag<TextView>(titleKey)
                if (tvTitle != null) {
                    tvTitle.error = null
                    val selectedOption = findSelectedOption(collector.layout, item)
                    if (selectedOption != null) {
                        item.elementResult = ElementResultDomainDao(
                            item.elementResult?.elementId ?: 0, item.elementId,
                            item.label, selectedOption.text,
                            selectedOption.value, item.presence, item.type, true
                        )
                        return item
                    } else if (item.presence == 1) {
                        if (showError) {
                            tvTitle.error = collector.context
                                .getString(R.string.mandatory)
                        }
                        return false
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * Maps a stored value back to the text of the first option with that value. Example: options
     * [{value "1", text "Yes"}] and value "1" give "Yes". No options or no match gives null.
     */
    fun calculateElementValue(element: ElementDomainDao, value: String?): String? =
        element.options?.firstOrNull { it.value == value }?.text

    /**
     * Returns the first option whose compound button, tagged with the option's indexed widget key,
     * is checked. A missing button counts as unchecked.
     */
    fun findSelectedOption(layout: LinearLayout, element: ElementDomainDao): OptionDomainDao? =
        element.options?.firstOrNull { option ->
            layout.findViewWithTag<CompoundButton>(
                FormBuilderConstants.getIndexedWidgetKey(element, option.optionId)
            )?.isChecked == true
        }
}

    /** The request form's names: [collectValues] writes the answers into [formBuilder]; [collect] is [buildResult]. */
    fun collectValues() = fillElementResults(formBuilder.elements)

    fun collect(readOnly: Boolean, showError: Boolean): FormBuilderResultDomainDao? = buildResult(readOnly, showError)

    /** [Companion.checkOption] on this collector (CollectElementResults' call). */
    fun checkOption(item: ElementDomainDao?, showError: Boolean): Any? = checkOption(this, item, showError)

    /** Writes the answers of [items] into them (RefreshElementsTask's name for [fillElementResults]). */
    fun storeResults(items: ArrayList<ElementDomainDao>) = fillElementResults(items)

    /**
     * Writes each element's current answer onto the element as a new ElementResultDomainDao,
     * without showing errors. Elements skipped by the role rules, or inactive, keep their old
     * result, and every other element's result is replaced. Answers that are not a
     * ResultDomainDao, such as false, null or a section's list, leave both raw value and value
     * null.
     */
    fun fillElementResults(items: ArrayList<ElementDomainDao>) {
        for (item in items) {
            // skip elements the current role may not fill
            if (userRole == FormBuilderConstants.actionSelect) {
                if (!FormBuilderConstants.isElementAuthorized(item, formBuilder)) continue
            } else if (userRole != 0) {
                if (userRole != FormBuilderConstants.actionDelete) {
                    if (if (item.elementAuthorization.size == 0)
                            formBuilder.status == 0
                        else !FormBuilderConstants.isElementAuthorized(item, formBuilder)
                    )
                        continue
                } else if (formBuilder.status == 0) {
                    continue
                }
            } else if (formBuilder.status == 0) {
                continue
            }
            if (item.status != 1) {
                continue
            }
            val result = if (item.type == 1)
                collectText(item, false)
            else if (item.type == 2)
                collectText(item, false)
            else if (item.type == 3)
                collectText(item, false)
            else if (item.type == 7)
                collectText(item, false)
            else if (item.type == 8)
                collectText(item, false)
            else if (item.type == 4)
                collectRadio(item, false)
            else if (item.type == 18)
                collectNumber(item)
            else if (item.type == 5)
                collectCheckboxes(item, false)
            else if (item.type == 6 ||
                item.type == 19
            )
                collectSpinner(item, false)
            else if (item.type == 9)
                collectLocation(item)
            else if (item.type == 10)
                collectStoredLocation(item)
            else if (item.type == 11 && !ErrorMessages.isExcludedType(item.type, item.subType)) {
                // collectRecycler still stores the rows on item.groupBuilderResult here, even
                // though its returned list is not kept.
                collectRecycler(item, false)
            } else if (item.type == 12) collectGroup(item, false)
            else if (item.type == 13) collectRecycler(item, false)
            else if (item.type == 14) collectRecycler(item, false)
            else if (item.type == 15) defaultResult(item)
            else if (item.type == 16) collectAttachment(item, false)
            else if (item.type == 17) collectLabel(item)
            else null

            var rawResultValue : String? = null
            var resultValue : String? = null
            if (result != null && result != false && result is ResultDomainDao) {
                rawResultValue = result.rawValue
                // For an attachment the value is the attachment object, so its toString is what
                // gets stored.
                resultValue = result.value.toString()
            }

            // The old result's elementId is carried over, or 0 is used when there was no old
            // result.
            item.elementResult = ElementResultDomainDao(
                item.elementResult?.elementId ?: 0, item.elementId,
                item.label,
                rawResultValue,
                resultValue,
                item.presence,
                item.type,
                false,
                calculateElementValue(item, resultValue))
        }
    }

    /**
     * Builds the submission for the whole form by visiting every element in order, so all errors
     * can show in one pass with showError true. If any collector returned false, null is returned
     * instead of a partial result. Each ResultDomainDao answer becomes one ElementResultDomainDao,
     * and the lists from repeating sections are appended entry by entry.
     */
    fun buildResult(readOnly: Boolean, showError: Boolean): FormBuilderResultDomainDao? {
        val formBuilderResult = FormBuilderResultDomainDao()
        formBuilderResult.formId = formBuilder.formId
        formBuilderResult.formResultId = formBuilder.formResultId
        var isValid = true

        val elementResults = ArrayList<ElementResultDomainDao>()
        // runBlocking runs the loop on the calling thread and blocks until it ends; nothing inside
        // suspends.
        runBlocking {
            for (item in formBuilder.elements) {
                // With readOnly true, inactive elements are skipped here. With readOnly false they
                // are still dispatched, and each collector returns null for them.
                if (item.status != 1 && readOnly) continue
                val result = when (item.type) {
                    1, 2, 3, 7, 8 -> collectText(item, showError)
                    4 -> collectRadio(item, showError)
                    5 -> collectCheckboxes(item, showError)
                    6, 19 -> collectSpinner(item, showError)
                    9 -> collectLocation(item)
                    10 -> collectStoredLocation(item)
                    11 -> if (ErrorMessages.isExcludedType(item.type, item.subType)) null
                    else collectRecycler(item, showError)
                    // Type 12 uses collectRecycler when its tagged widget is a RecyclerView, and
                    // collectGroup otherwise.
                    12 -> if (layout.findViewWithTag<View>(FormBuilderConstants.getWidgetKey(item)) is RecyclerView) collectRecycler(item, showError) else collectGroup(item, showError)
                    13, 14 -> collectRecycler(item, showError)
                    15 -> defaultResult(item)
                    16 -> collectAttachment(item, showError)
                    17 -> collectLabel(item)
                    18 -> collectNumber(item)
                    else -> null
                }
                if (result == false) {
                    isValid = false
                } else if (result is ArrayList<*>) {
                    // filterIsInstance drops any list entry that is not an ElementResultDomainDao.
                    elementResults.addAll(result.filterIsInstance<ElementResultDomainDao>())
                } else if (result is ResultDomainDao) {
                    val value = result.value.toString()
                    elementResults.add(
                        ElementResultDomainDao(
                            item.elementResult?.elementId ?: 0, item.elementId,
                            item.label,
                            result.rawValue,
                            value,
                            item.presence,
                            item.type,
                            false,
                            calculateElementValue(item, value)
                        )
                    )
                }
            }
        }
        // The results are set even after a failed validation, but the whole object is then
        // discarded by the return below.
        formBuilderResult.elementResults = elementResults

        return if (isValid) {
            formBuilderResult
        } else null
    }
}
