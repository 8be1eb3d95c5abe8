package createrequest

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao

/**
 * Walks a form builder's elements, looks up the last matching element
 * inside [groupElements] and copies its result across.
 */
class GroupElementResultCopier(
    private val formBuilder: FormBuilderDomainDao,
    private val groupElements: ArrayList<ElementDomainDao>,
) {
    suspend operator fun invoke(): java.util.ArrayList<Unit?> {
        return formBuilder.elements.mapTo(java.util.ArrayList()) { dao ->
            val match = groupElements.lastOrNull { it.elementId == dao.elementId }
            // The returned list has Unit for each matched element and null for each unmatched one.
            match?.run {
                dao.elementResult = elementResult
            }
        }
    }
}
