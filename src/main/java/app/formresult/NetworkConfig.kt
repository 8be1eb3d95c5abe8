package app.formresult

import co.id.valdevel.data_garrodor.networking.response.PrivaRaResponse
import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.FormBuilderDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import kotlinx.coroutines.runBlocking

/**
 * Maps each form result of a [PrivaRaResponse] that has a form into a [FormBuilderDomainDao].
 *
 * The original form result and the values of all elements that have a result are serialized
 * to JSON strings. Exceptions thrown while building the element description are printed;
 * the domain object is still added to [result].
 */
internal fun mapFormResults(response: PrivaRaResponse, result: ArrayList<FormBuilderDomainDao>) {
    // This unchecked cast throws ClassCastException, uncaught here, when data is not a
    // FormBuilderDao.
    for (formResultDao in (response.data as FormBuilderDao).formResults) {
        // Results without a form produce no entry.
        val form = formResultDao.form ?: continue

        // Blocks the calling thread for each result, so entries are added in formResults order.
        runBlocking {
            val formDomainDao = FormResultMapper.mapFormToDomain(form)
            formDomainDao.formResultId = formResultDao.formResultId
            formDomainDao.formResultOriginalData = ValdevelApp.gson.toJson(formResultDao)

            // Only building the description is guarded. On failure elementDescription stays unset,
            // but the form is still added.
            try {
                formDomainDao.elementDescription = ValdevelApp.gson.toJson(
                    formDomainDao.elements
                        .filter { it.elementResult != null }
                        .map { it.elementResult!!.value }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            result.add(formDomainDao)
        }
    }
}
