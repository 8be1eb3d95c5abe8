package app.form

import android.view.View
import android.widget.LinearLayout
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.valdevel.domain_form_builder.data.ElementDomainDao

/**
 * A data-source element's [view] with the records picked for it (its answer, a JSON list) under
 * it, each drawn read-only by FormResultViewsBuilder; a tapped record goes to the screen's element
 * callback.
 */
fun FormBuilderFragment.withPickedRecords(element: ElementDomainDao, view: View): View {
    if (element.privaRa.formId <= 0) return view
    val records = runCatching {
        ValdevelApp.gson.fromJson<ArrayList<FormBuilderResultDao>>(element.elementResult?.value, FormResultListType().type)
    }.getOrNull()
    if (records.isNullOrEmpty()) return view
    val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    FormResultViewsBuilder(records, this, element, container)()
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(view)
        addView(container)
    }
}
