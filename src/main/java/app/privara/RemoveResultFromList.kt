/*
 * Drops one form result from the list and saves the rest as JSON in the element result's value and
 * raw value.
 */
package app.privara

import com.valdevel.core.ValdevelApp
import com.valdevel.data_form_builder.data.FormBuilderResultDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class RemoveResultFromList(
    private val results: ArrayList<FormBuilderResultDao>,
    private val elementResult: ElementResultDomainDao,
    private val formResult: FormBuilderDomainDao
) {
    suspend operator fun invoke() {
        val form = results.findLast { formResult.formResultId == it.formResultId }
        // At most one entry, the last match, is removed. With no match, the list is saved
        // unchanged.
        form?.let { results.remove(it) }
        val value = ValdevelApp.gson.toJson(results)
        elementResult.value = value
        elementResult.rawValue = elementResult.value
    }
}
