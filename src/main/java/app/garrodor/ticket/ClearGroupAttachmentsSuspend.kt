/*
 * Resets sendStatus to 0 on the attachment of every element and officer element in each group
 * result of the given element, skipping elements without an attachment. The walk is the same as in
 * ClearElementAttachmentsSuspend.
 */
package app.garrodor.ticket

import com.valdevel.domain_form_builder.data.ElementDomainDao

internal class ClearGroupAttachmentsSuspend(
    private val elementDao: ElementDomainDao
) {
    suspend operator fun invoke() {
        elementDao.groupBuilderResult.forEach { groupBuilderResultDomainDao ->
            groupBuilderResultDomainDao.elements.forEach { elementDomainDao ->
                if (elementDomainDao.attachmentDomainDao != null) {
                    elementDomainDao.attachmentDomainDao?.sendStatus = 0
                }
            }
            groupBuilderResultDomainDao.officerElements.forEach { elementDomainDao ->
                if (elementDomainDao.attachmentDomainDao != null) {
                    elementDomainDao.attachmentDomainDao?.sendStatus = 0
                }
            }
        }
    }
}
