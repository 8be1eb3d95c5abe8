package app.report

import app.bindings.tax.TaxAttachmentItemBinding
import app.form.FormBuilderFragment
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.WaterMeterAdapterItem

// The members FormBuilderClickListener names, pointed at the adapter's and the form renderer's own.

/** Whether the meter is ticked for the report. */
var WaterMeterAdapterItem.isChecked: Boolean
    get() = checked
    set(value) { checked = value }

fun WaterMeterAdapter.setViewsVisibility(binding: TaxAttachmentItemBinding, isChecked: Boolean) =
    WaterMeterAdapter.setViewsVisibility(binding, isChecked)

/** A row was ticked or unticked ([WaterMeterListener.onRefresh]). */
fun WaterMeterListener?.onCheckedChanged() {
    this?.onRefresh()
}

/** A linked dropdown's choice: the screen's option callback gets the previous element and the chosen one. */
@Suppress("UNCHECKED_CAST")
val FormBuilderFragment.onLinkedElementChanged: (ElementDomainDao?, ElementDomainDao) -> Unit
    get() = { previous, element -> (onOptionSelected as? Function2<Any?, Any?, Any?>)?.invoke(previous, element) }

/** A tapped result row: the screen's element callback gets the element and the record. */
val FormBuilderFragment.onElementClicked: (ElementDomainDao, FormBuilderDomainDao) -> Unit
    get() = { element, form -> elementCallback(element, form) }
