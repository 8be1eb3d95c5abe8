/*
 * Loads the attachment configuration for the service type picked in a spinner and publishes it to
 * the view model, carrying over file details of attachments it already holds. invoke finds the
 * service code in jenisPelayananList and fetches configs through the repository reached by casting
 * taxServicesUseCase. It then merges them with getAttachments() by attachment code and writes
 * attachmentsState before documentOptions. jenisPelayananList must already be filled, as
 * ServiceTypeLoader does, otherwise invoke returns without doing anything.
 */
package app.welnevan

import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success as SuccessState
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.service.SymeVioListRepository
import app.tax.sync.TaxAttachmentRepository as ReportSyncRepository
import ui.LoadingIndicator
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import kotlinx.coroutines.delay
import talberel.TaxUrls

data class AttachmentMergeLoader(
    private val position: Int,
    private val taxYear: Int,
    private val viewModel: WelneVanViewModel,
) {
    suspend operator fun invoke() {
        // spinner position 0 is the placeholder entry
        val pos = position - 1
        if (viewModel.jenisPelayananList.size <= 0) return
        // Out-of-range positions do nothing: position 0 gives pos -1, and position 3 with two
        // service types gives pos 2, which is not below the size 2.
        if (pos > -1 && pos < viewModel.jenisPelayananList.size) {

            viewModel.documentOptions.value = IdleState()

            delay(100)

            val jenisPelId = viewModel.jenisPelayananList[pos].kodeJenisPelayanan
            // Both casts throw ClassCastException if the use case or its repository is of another
            // type.
            val service = viewModel.taxServicesUseCase as SymeVioListRepository
            val list2 = service.repository as ReportSyncRepository

            when (val response = list2.fetchAttachmentConfigs(TaxUrls.CODE_TEN, taxYear, jenisPelId)) {
                is ApiLoading -> {
                    LoadingIndicator.postLoading(viewModel.documentOptions)
                }

                is Success -> {
                    val data = response.value
                    val attachmentsList = ArrayList<TaxAttachmentDomainDao>()

                    if (viewModel.getAttachments().size > 0) {
                        // keep the local file state of attachments that were already picked
                        data.forEach { attachment ->
                            val getCodeId = this@AttachmentMergeLoader.viewModel.getAttachments().find {
                                // Codes are compared as strings, and the first held attachment
                                // with an equal code is the one used.
                                LoadingIndicator.orEmpty(attachment.kodeJenisLampiran) == "${it.kodeJenisLampiran}"
                            }

                            // Each fetched attachment is updated in place, so the data posted in
                            // SuccessState below carries the same carried-over values as
                            // attachmentsList.
                            if (getCodeId != null) {
                                attachment.filePath = getCodeId.filePath
                                attachment.sendStatus = getCodeId.sendStatus
                                attachment.serverFileName = getCodeId.serverFileName
                            }

                            attachmentsList.add(attachment)
                        }
                    } else {
                        attachmentsList.addAll(data)
                    }

                    viewModel.attachmentsState.value = attachmentsList

                    viewModel.documentOptions.value = SuccessState(
                        data
                    )
                }

                is Failure -> {
                    viewModel.documentOptions.value = ErrorState(response.error.throwable)
                }
            }
        }
    }
}
