/*
 * Appends each entry of the form's elements list, in order, to the caller's list without clearing
 * it first, so a second call adds duplicates.
 */
package app.form

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

class CollectElementsTask(
private val firbaseFormDao: FormBuilderDomainDao, private val elements: java.util.ArrayList<ElementDomainDao>,
) {
                suspend fun execute() {
                    firbaseFormDao.elements.forEach { dao ->
                        elements.add(dao)
                    }
                }
}
