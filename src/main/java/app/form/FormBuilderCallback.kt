package app.form

import app.garrodor.adapter.DataSourceAdapter
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment

/**
 * The element callback of the renderer that draws one record of a [DataSourceAdapter] row:
 * [mode] 3 (a data-source record) toggles that record's pick on the list screen, as a tap on
 * the row does.
 */
class FormBuilderCallback(
    private val mode: Int,
    private val adapter: DataSourceAdapter,
    private val form: FormBuilderDomainDao
) : (Any?, Any?) -> Unit {
    override fun invoke(element: Any?, result: Any?) {
        if (mode == 3) {
            (adapter.host as? PrivaRaFragment)?.setToggles2(adapter.items.indexOf(form), form, adapter.selectable)
        }
    }
}
