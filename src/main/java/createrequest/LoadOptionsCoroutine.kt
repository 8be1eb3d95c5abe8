/*
 * Fetches options for one element by region key and selected value. On success it keeps only
 * options with status 1, stores them on the element and saves them as JSON. The element is
 * appended to the given list on every outcome, including failure and loading.
 */
package createrequest

import app.config.PreferenceStore
import app.form.FormBuilderConstants
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success

class LoadOptionsCoroutine(
    val model: ExternalDataViewModel,
    val key: String,
    val selectedValue: Int?,
    val element: ElementDomainDao,
    val elements: ArrayList<ElementDomainDao>,
) {
    suspend fun run() {
        val useCase = model.formBuilderUseCase
        when (val response = useCase.fetchOptions(key, selectedValue)) {
            is Success -> {
                val obj: ArrayList<OptionDomainDao> = response.value
                // Only a successful fetch takes this element and its selected value out of the
                // view model's pending selections.
                model.selectedElements.remove(element)
                model.selectedValues.remove(selectedValue)
                val options = obj.filter { it.status == 1 }
                element.options = ArrayList(options)
                // The key joins the element id with the area suffix, so a later save for the same
                // element overwrites the earlier one.
                val key = "FORMBUILDER_WIDGET_${element.elementId}${FormBuilderConstants.areaDataSuffix}"
                PreferenceStore.save(key, ValdevelApp.gson.toJson(element.options))
                elements.add(element)
            }
            is Failure -> elements.add(element)
            is ApiLoading -> elements.add(element)
        }

    }
}
