package app.form

import android.widget.Spinner
import app.config.PreferenceStore
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the options of each of the given [elements]. For every element
 * shown as a spinner, the active options are saved and the spinner is
 * populated again.
 */
internal suspend fun saveSpinnerOptions(
    elements: List<ElementDomainDao>,
    fragment: FormBuilderFragment
) {
    for (i in elements.indices) {
        val elementDao = elements[i]
        // Options are refreshed first, so the saved JSON holds the refreshed list.
        fragment.refreshElementOptions(elementDao, false)
        val spinner = fragment.rootView.findViewWithTag<Spinner>(
            FormBuilderConstants.getWidgetKey(elementDao)
        )
        // Elements with no tagged spinner are refreshed but not saved.
        if (null != spinner) {
            // Example: elementId 7 gives "FORMBUILDER_WIDGET_7" followed by the dropdown suffix.
            var saveKey = "FORMBUILDER_WIDGET_"
            saveKey += elementDao.elementId
            saveKey += FormBuilderConstants.dropdownDataSuffix
            // Only options with status 1 are saved.
            PreferenceStore.putString(
                saveKey,
                ValdevelApp.gson.toJson(
                    elementDao.options.filter { dao -> dao.status == 1 }
                )
            )
            fragment.populateSpinner(spinner, elementDao, true)
        }
    }
}

/**
 * The options loaded later for dropdown elements of a drawn form (the external-data job's result):
 * each element of [data] gets its dropdown filled again and its options saved (saveSpinnerOptions).
 */
class SpinnerOptionSaver(
    private val data: List<*>,
    private val formRenderer: FormBuilderRenderer,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        saveSpinnerOptions(data.filterIsInstance<ElementDomainDao>(), formRenderer)
    }
}
