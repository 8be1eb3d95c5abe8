/*
 * Loads the attachment list for a region and merges it with the attachments the view model already
 * holds, so files picked or sent earlier survive a reload. A successful fetch is stored through
 * setAttachments and posted as Success. On a failure or loading result the held list is kept, the
 * selection is cleared if the list belongs to another region, and an ErrorState or EmptyState is
 * posted.
 */
package solmedor.report

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import kotlinx.coroutines.delay
import ui.LoadingIndicator
import result.ApiResult

class LoadAttachmentsLambda(
    private val model: SolmeDorReportViewModel,
    private val kabupatenKotaId: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.show(model.attachmentsState)
        delay(100L)
        val res = model.taxAttachmentRepository.fetch(kabupatenKotaId)
        if (res is ApiResult.Success) {
            val processedAttachments = mutableListOf<TaxAttachmentDomainDao>()

            // Carry over file and send state from attachments of the same kind already held
            if (model.getAttachments().size > 0) {
                val responseList = res.value as List<TaxAttachmentDomainDao>
                // Each fetched attachment takes filePath, sendStatus and serverFileName from the
                // first held attachment with the same kodeJenisLampiran. The match ignores region,
                // and fetched items with no match keep their own values.
                responseList.forEach { domain ->
                    val matchingAttachment = model.getAttachments().firstOrNull {
                        domain.kodeJenisLampiran == it.kodeJenisLampiran
                    }
                    if (matchingAttachment != null) {
                        domain.filePath = matchingAttachment.filePath
                        domain.sendStatus = matchingAttachment.sendStatus
                        domain.serverFileName = matchingAttachment.serverFileName
                    }
                    processedAttachments.add(domain)
                }
            } else {
                processedAttachments.addAll(res.value as List<TaxAttachmentDomainDao>)
            }

            model.setAttachments(processedAttachments)
            model.attachmentsState.postValue(Success(model.getAttachments()))
        }
        if (res is ApiResult.Failure) {
            val throwableResource = res.error
            if (model.getAttachments().isNotEmpty()) {
                // Only the first held attachment's region is checked. For example, holding region
                // 5's list while a fetch for region 7 fails clears selectedAttachment but leaves
                // the old list in place.
                if (model.getAttachments()[0].kabupatenKotaId != kabupatenKotaId) {
                    model.selectedAttachment.value = null
                }
            }
            model.attachmentsState.postValue(ErrorState(throwableResource.throwable))
        }
        if (res is ApiResult.ApiLoading) {
            if (model.getAttachments().isNotEmpty()) {
                if (model.getAttachments()[0].kabupatenKotaId != kabupatenKotaId) {
                    model.selectedAttachment.value = null
                }
            }
            model.attachmentsState.postValue(EmptyState())
        }
    }

}
