/*
 * Handles a click by running one of four actions picked by kind, after casting first, second and
 * third to the types that action expects, so arguments that do not match the kind throw
 * ClassCastException on click. Kind 0 toggles a water meter item, 1 opens a date or time picker
 * over a form input, 2 reacts to a linked element being chosen, and any other kind passes the
 * click to the renderer's onElementClicked.
 */
package app.report

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import app.download.DateUtils
import app.download.TimePickerListener
import app.form.FormBuilderRenderer
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Click listener whose action is chosen by [kind].
 */
class FormBuilderClickListener(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = first as WaterMeterAdapterItem
                val adapter = second as WaterMeterAdapter
                val dataRenderer = third as InquiryCardViewHolder

                // Show or hide elements according to the toggled checked state.
                item.isChecked = !item.isChecked
                // Visibility follows the already toggled value, so the toggle has to come first.
                adapter.setViewsVisibility(dataRenderer.binding, item.isChecked)

                // Notify listener of the change.
                adapter.listener.onCheckedChanged()
            }
            1 -> {
                val dataRenderer = third as FormBuilderRenderer
                val formElement = first as ElementDomainDao
                val inputText = second as EditText
                // Element type 7 gets a date picker and type 8 a time picker; other types do
                // nothing.
                if (formElement.type == 7) {
                    val dateText = inputText.text
                    val mNowMillis = System.currentTimeMillis()
                    // The date picker is left unbounded, from 0 millis up to Long.MAX_VALUE.
                    val mMinMillis = 0L
                    val mMaxMillis = Long.MAX_VALUE
                    var mCurrentMillis = mNowMillis
                    // Non-empty text seeds the picker with its parsed date; empty text starts it
                    // at the current time.
                    if (!TextUtils.isEmpty(dateText)) {
                        mCurrentMillis = DateUtils.parseDateToMillis(dateText.toString())!!
                    }
                    DateUtils.showDatePicker(dataRenderer.context,
                        inputText, mCurrentMillis, mMinMillis, mMaxMillis, null)
                } else if (formElement.type == 8) {
                    val timeText = inputText.text
                    // Default to current time
                    val mTime = Calendar.getInstance()
                    var mHour = mTime[Calendar.HOUR_OF_DAY]
                    var mMinute = mTime[Calendar.MINUTE]
                    // Text such as "14:30" splits into "14" and "30" and opens the picker at
                    // 14:30; a part parsed as -1 or lower keeps the current hour or minute, and
                    // text without a colon keeps both.
                    if (!TextUtils.isEmpty(timeText) && timeText.contains(":")) {
                        // An exception while parsing is printed, and the picker opens with
                        // whatever hour and minute were set before it.
                        try {
                            val timeArray = timeText.split(":")
                            val mTempHour = DateUtils.parseIntSafe(timeArray[0])
                            if (mTempHour > -1) {
                                mHour = mTempHour
                            }
                            val mTempMinute = DateUtils.parseIntSafe(timeArray[1])
                            if (mTempMinute > -1) {
                                mMinute = mTempMinute
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The final true puts the picker in 24-hour mode, and TimePickerListener
                    // receives the chosen time for inputText.
                    val timePickerDialog = TimePickerDialog(dataRenderer.context, AlertDialog.THEME_HOLO_LIGHT,
                        TimePickerListener(inputText), mHour, mMinute, true)
                    timePickerDialog.show()
                }
            }
            2 -> {
                val prevForm: ElementDomainDao?
                val formBuilderRenderer = third as FormBuilderRenderer
                val linkedForms = second as ArrayList<ElementDomainDao>
                val selectedForm = first as Ref.ObjectRef<ElementDomainDao>
                // A single-option element is ignored; otherwise the previous element is the last
                // linked one whose orderId is one lower, e.g. orderId 3 matches the last with
                // orderId 2, or null if none.
                if (selectedForm.element.options.size != 1) {
                    val prevFormsId = selectedForm.element.orderId - 1
                    prevForm = linkedForms.lastOrNull { it.orderId == prevFormsId }
                    formBuilderRenderer.updateElement(selectedForm.element, true)
                    formBuilderRenderer.onLinkedElementChanged.invoke(prevForm, selectedForm.element)
                }
            }
            else -> {
                // Here first is the renderer and third the form, unlike kinds 1 and 2 where the
                // renderer is third.
                val dataRenderer = first as FormBuilderRenderer
                val formElement = second as ElementDomainDao
                val itemView = third as FormBuilderDomainDao
                dataRenderer.onElementClicked.invoke(formElement, itemView)
            }
        }
    }
}
