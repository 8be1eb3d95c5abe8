/*
 * Copies the form's officerElements, in their order, onto the end of the caller's list; existing
 * entries stay, so calling it twice adds each element twice.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class CollectOfficerElementsTask(
private val firbaseFormDao: FormBuilderDomainDao, private val externalAccess: ArrayList<ElementDomainDao>,
) {
                suspend fun execute() {
                    firbaseFormDao.officerElements.forEach { dao ->
                        externalAccess.add(dao)
                    }
                }
}
