package app.privara

import app.api.ApiHolder
import app.api.ApiWrapper
import app.formresult.FormResultMapper
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.FormBuilderDao
import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import domain.LoketRepository
import result.ApiResult

/**
 * The records a data-source (PrivaRa) element picks from: the results of its source form
 * (formbuilder/forms/{formId} with form.results), one [FormBuilderDomainDao] per result with the
 * answered elements. The list shows the element's configured elements, the detail its configured
 * elementDetails (all when none are configured); with multipleOption 1 the results already stored
 * in the element's answer come back checked. A failed load gives an empty list.
 */
suspend fun ApiHolder.getPrivaRa(element: ElementDomainDao?, refresh: Boolean): List<FormBuilderDomainDao> {
    val privaRa = element?.privaRa ?: return emptyList()
    val result = (this as ApiWrapper).repository.fetchFormBuilderForm(refresh, privaRa.formId)
    val source = (result as? ApiResult.Success<*>)?.value as? FormBuilderDao ?: return emptyList()
    val gson = ValdevelApp.gson
    val picked = if (privaRa.multipleOption == 1) {
        try {
            val stored: List<FormBuilderResultDao>? = element.elementResult?.value?.let { gson.fromJson(it, ElementResultListToken().type) }
            stored.orEmpty().map { it.formResultId }.toSet()
        } catch (e: Exception) {
            e.printStackTrace()
            emptySet()
        }
    } else emptySet()
    val ids = privaRa.elements.map { it.id }
    val detailIds = privaRa.elementDetails.map { it.id }
    return source.privaRaForms().onEach { dao ->
        val all = dao.elements
        dao.checked = dao.formResultId in picked
        dao.elements = ArrayList(if (ids.isEmpty()) all else all.filter { it.elementId in ids })
        dao.elementDetails = ArrayList(if (detailIds.isEmpty()) all else all.filter { it.elementId in detailIds })
    }
}

/** The form's earlier results as forms, each with all its answered elements (applicant and officer). */
fun FormBuilderDao.privaRaForms(): List<FormBuilderDomainDao> = formResults.map { res ->
    val form = res.form ?: this
    FormResultMapper.mapFormToDomain(form).also { dao ->
        val all = dao.elements + dao.officerElements
        for (el in all) form.elements.find { it.elementId == el.elementId }?.let {
            el.status = it.status
            el.elementResult = FormResultMapper.mapElementResult(it, el)
        }
        dao.formResultId = res.formResultId
        dao.formResultOriginalData = ValdevelApp.gson.toJson(res)
        dao.elementDescription = all.mapNotNull { it.elementResult?.value }.joinToString(" ")
        dao.elements = ArrayList(all)
        dao.elementDetails = ArrayList(all)
    }
}

/** The source form's results ([privaRaForms]) of the data-source form [formId] (LoadPrivaRaAction trims and checks them). */
suspend fun LoketRepository.fetchPrivaRaForms(refresh: Boolean, formId: Int): ApiResult<List<FormBuilderDomainDao>> =
    when (val result = fetchFormBuilderForm(refresh, formId)) {
        is ApiResult.Success<*> -> ApiResult.Success((result.value as FormBuilderDao).privaRaForms())
        is ApiResult.Failure -> result
        is ApiResult.ApiLoading -> result
    }

/** LoadingIndicator's names in the data-source loader. */
fun ui.LoadingIndicator.beforeLoad(state: androidx.lifecycle.MutableLiveData<in app.fragment.actions.FragmentConstants>) = postLoading(state)

/** The filtered list under the loader's name. */
val com.valdevel.feature_garrodor.ui.privaRa.PrivaRaViewModel.filteredList get() = filterList
