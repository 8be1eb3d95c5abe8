/*
 * Loads the attachment types configured for one area and publishes them to the verification model.
 * The fetched list replaces model.attachments and keeps the file path and send status the user
 * already set for matching types. The outcome is posted to errorMessage as Success, ErrorState or
 * EmptyState. On a failure or loading result, a current list that belongs to a different area is
 * cleared.
 */
package app.verification

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.service.SymeVioListRepository
import com.valdevel.component_base_domain.HttpError
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import ui.LoadingIndicator
import app.tax.sync.TaxAttachmentRepository
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import kotlinx.coroutines.delay

class LoadAttachmentsJob(val model: VerificationSolmeDorReportViewModel, val kabupatenKotaId: Int) {

    suspend fun run() {
        // Progress for this job goes to errorMessage, not uploadResult, after which the coroutine
        // suspends for 100 ms.
        LoadingIndicator.postLoading(model.errorMessage)
        val delayMillis = 100L
        delay(delayMillis)
        val useCase = model.taxServicesUseCase
        val attachmentRepository = (useCase as SymeVioListRepository).repository as TaxAttachmentRepository
        val result = attachmentRepository.fetchUserAttachmentConfigs(kabupatenKotaId)
        if (result is Success) {
            val fetched = result.value
            val merged = ArrayList<TaxAttachmentDomainDao>()
            val currentList = model.attachmentList
            val currentSize = currentList.size
            // With no current list, the fetched entries are used as they are.
            if (currentSize > 0) {
                // Keep the file already chosen for each attachment type.
                val iterator = fetched.iterator()
                while (iterator.hasNext()) {
                    val attachment = iterator.next()
                    val existingList = model.attachmentList
                    // Entries are matched by attachment type code compared as text, and only the
                    // first match counts. The original code is appended to an empty string, so a
                    // null code becomes the text null.
                    val existing = existingList.firstOrNull { original ->
                        LoadingIndicator.orEmpty(attachment.kodeJenisLampiran).equals("" + original.kodeJenisLampiran)
                    }
                    if (existing != null) {
                        attachment.filePath = existing.filePath
                        attachment.sendStatus = existing.sendStatus
                    }
                    // The merged list follows the fetched order, so current entries whose type is
                    // no longer fetched are dropped. Example: current [A with file p] and fetched
                    // [A, B] give [A with file p, B].
                    merged.add(attachment)
                }
            } else {
                merged.addAll(fetched)
            }
            val attachmentsData = model.attachments
            // This is assigned directly rather than posted, and before the success state. That
            // state carries model.attachmentList as read after this assignment.
            attachmentsData.value = merged
            val attachmentList = model.attachmentList
            val successState = app.fragment.actions.Success(attachmentList)
            model.errorMessage.postValue(successState)
        }
        if (result is Failure) {
            val error = result.error
            val currentList = model.attachmentList
            val currentSize = currentList.size
            if (currentSize > 0) {
                val firstAttachment = model.attachmentList[0]
                val firstAreaId = firstAttachment.kabupatenKotaId
                // A current list whose first entry is from another area is cleared, so a failed
                // load for area 9 does not leave area 7's attachments in place. A list from the
                // same area is kept.
                if (firstAreaId != kabupatenKotaId) {
                    model.attachments.value = null
                }
            }
            val throwable = error.throwable
            val errorState = ErrorState(throwable)
            model.errorMessage.postValue(errorState)
        }
        if (result is ApiLoading) {
            val currentList = model.attachmentList
            val currentSize = currentList.size
            if (currentSize > 0) {
                val firstAttachment = model.attachmentList[0]
                val firstAreaId = firstAttachment.kabupatenKotaId
                // This is the same area check as on failure, made before EmptyState is posted.
                if (firstAreaId != kabupatenKotaId) {
                    model.attachments.value = null
                }
            }
            val emptyState = EmptyState()
            model.errorMessage.postValue(emptyState)
        }
    }

}
