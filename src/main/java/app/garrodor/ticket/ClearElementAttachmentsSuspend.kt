/*
 * Sets sendStatus to 0 on the attachment of every element in each group result of the given
 * element, covering both the elements and officerElements lists. Elements with no attachment are
 * left alone. Only the group results directly under this element are visited; nested groups are
 * not.
 */
package app.garrodor.ticket

import com.valdevel.domain_form_builder.data.ElementDomainDao

internal class ClearElementAttachmentsSuspend(
    private val elementDao: ElementDomainDao
) {
    suspend operator fun invoke() {
        // CLEAR SEND STATUS ATTACHMENT FROM ELEMENT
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
