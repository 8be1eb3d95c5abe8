/*
 * For each element of the form, resets the element's own attachment sendStatus to 0. It then hands
 * the element to ClearElementAttachmentsSuspend through CoroutineLauncher to reset attachments in
 * its group results, and appends it to the caller's elements list.
 */
package app.garrodor.ticket

import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import coroutine.CoroutineLauncher

internal class ElementListResetSuspend(
    private val formDao: FormBuilderDomainDao,
    private val elements: ArrayList<ElementDomainDao>
) {
    suspend operator fun invoke() {
        formDao.elements.forEach { elementDomainDao ->
            if (elementDomainDao.attachmentDomainDao != null) {
                elementDomainDao.attachmentDomainDao?.sendStatus = 0
            }

            CoroutineLauncher.execute {
                ClearElementAttachmentsSuspend(elementDomainDao).invoke()
            }

            elements.add(elementDomainDao)
        }
    }
}
