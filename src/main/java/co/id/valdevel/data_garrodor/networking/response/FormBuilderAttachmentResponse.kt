/*
 * Builds the domain view of a ticket category's form and attachments. The disposition type,
 * auto-approve flag, service flow and days open come from the ticket category. The ids of elements
 * the current flow step may edit are written onto the raw form builder before it is mapped, so the
 * mapper sees them. File attachments are converted by mapAttachments while runBlocking holds the
 * calling thread. When data is null, the result keeps all of its defaults.
 */
package co.id.valdevel.data_garrodor.networking.response

import androidx.annotation.Keep
import co.id.valdevel.data_garrodor.data.FormBuilderAttachmentDao
import co.id.valdevel.domain_garrodor.data.FormBuilderAttachmentDomainDao
import com.valdevel.component_base_network.baseDao.BaseApiDao
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import f5.DomainMapper
import java.util.ArrayList
import kotlinx.coroutines.runBlocking
import app.formresult.FormResultMapper
import app.formresult.mapAttachments
import org.koin.core.component.KoinComponent

@Keep
class FormBuilderAttachmentResponse : BaseApiDao<FormBuilderAttachmentDao>(),
    DomainMapper,
    KoinComponent {

    override fun mapToDomainModel(): FormBuilderAttachmentDomainDao {
        val attachmentDomainDao = FormBuilderAttachmentDomainDao()
        if (data != null) {
            // These defaults of 0 remain when there is no ticket category.
            attachmentDomainDao.tipeDisposisi = 0
            attachmentDomainDao.isAutoApprove = 0

            val ticketCategory = data!!.ticketCategory
            if (ticketCategory != null) {
                // A disposition type of 0 stays 0. Any other value is replaced by the regency or
                // city agency id: type 1 with agency 42 gives 42.
                attachmentDomainDao.tipeDisposisi = if (ticketCategory.tipeDisposisi == 0) {
                    ticketCategory.tipeDisposisi
                } else {
                    ticketCategory.opdKabupatenKotaId
                }
                attachmentDomainDao.isAutoApprove = ticketCategory.isAutoApprove
                attachmentDomainDao.alurLayanan = ticketCategory.alurLayanan
                attachmentDomainDao.numberOfDaysOpen = ticketCategory.numberOfDaysOpen
            }

            // The editable ids and view-only action are set only when both a form builder and the
            // current flow step exist. Otherwise the form builder's own values are mapped
            // unchanged.
            if (data!!.formBuilder != null) {
                if (ticketCategory != null) {
                    val detailFlowMine = ticketCategory.detailFlowMine
                    if (detailFlowMine != null) {
                        val ids: MutableList<Int> = ArrayList()
                        for (authFormEditableDao in detailFlowMine.authFormEditable) {
                            ids.add(authFormEditableDao.elementDetailId)
                        }
                        // These assignments change the response's own form builder object, and
                        // they must happen before mapFormToDomain so the mapped form carries them.
                        data!!.formBuilder!!.nodeEditableElementIds = ArrayList(ids)
                        // 2: editable elements are view only, 0 otherwise
                        data!!.formBuilder!!.nodeUnauthElementAction =
                            if (detailFlowMine.onlyViewElementEditable) 2 else 0
                    }
                }
                attachmentDomainDao.formBuilder =
                    FormResultMapper.mapFormToDomain(data!!.formBuilder!!)
            }

            val attachments = ArrayList<AttachmentDomainDao>()
            // Blocks until attachments is filled
            runBlocking { mapAttachments(data!!.ticketFileAttachment, attachments) }
            attachmentDomainDao.ticketFileAttachment = attachments
        }
        return attachmentDomainDao
    }
}
