/*
 * Runs a report submission as one suspend call. It posts loading to the view model's
 * progressState, asks the repository to calculate the tax from the meter items, uploads local
 * attachments that have no server file name, then submits the report with the calculated totals. A
 * stage that fails posts an ErrorState and returns, so later stages do not run; an ApiLoading
 * result clears the indicator instead. The view model supplies the repository, the upload and the
 * per-item DAO building, and learns each outcome only through progressState.
 */
package com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport

import com.valdevel.core.ValdevelApp
import com.valdevel.domain_tax_smartgov.data.TaxAttachmentDomainDao
import com.valdevel.domain_tax_smartgov.data.WaterMeterUtilizationDomainDao
import kotlinx.coroutines.delay
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import com.valdevel.feature_tax_object.R.string as StringResources
import app.fragment.actions.ErrorState
import app.fragment.actions.Success as SuccessState
import ui.LoadingIndicator

// Recalculates the tax, uploads pending attachments and then submits the groundwater report
internal class SubmitSymeVioReportCoroutine(
    val viewModel: SymeVioReportViewModel,
    val taxYear: Int,
    val taxMonth: Int,
    val regionId: Int,
    val waterMeterItems: List<WaterMeterAdapterItem>,
    val attachments: List<TaxAttachmentDomainDao>,
    val reportId: String,
    val formCategory: Int,
    val timestamp: Long
) {
    suspend operator fun invoke() {
        LoadingIndicator.postLoading(viewModel.progressState)
        delay(100)
        // A failed calculation stops the submission before any file is uploaded.
        val calculation = viewModel.repository
            .calculateSymeVioPengenaan(
                taxYear,
                taxMonth,
                regionId,
                waterMeterItems.map {
                    // An unchecked meter, or one with no utilization value, is sent as 0; a value
                    // such as 12.7 is cut to 12 by toInt.
                    WaterMeterUtilizationDomainDao(
                        it.idMeteran,
                        if (it.checked && it.pemanfaatanPakaiAir != null) it.pemanfaatanPakaiAir!!.toInt() else 0
                    )
                }
            )
        val summary = when (calculation) {
            is Success -> calculation.value
            is Failure -> {
                viewModel.progressState.postValue(ErrorState(calculation.error.throwable))
                return
            }
            is ApiLoading -> {
                LoadingIndicator.postEmpty(viewModel.progressState)
                return
            }
        }

        // Only local files that have not been uploaded yet
        val pendingAttachments = attachments.filter {
            // Keeps an item when its server name is null or empty and its path is non-null and
            // does not start with http; a null filePath gives null, which is not false, so that
            // item is dropped.
            it.serverFileName.isNullOrEmpty() && it.filePath?.startsWith("http") == false
        }
        val fileIds = viewModel.uploadAttachments(pendingAttachments)

        // A null entry among the returned ids marks a failed upload, and even one stops the
        // submission with a retryable error.
        if (fileIds.any { it == null }) {
            viewModel.progressState.postValue(
                ErrorState(
                    AttachmentUploadException.RetryableAttachmentsUploadException(
                        ValdevelApp.appContext.getString(StringResources.send_file_failed)
                    )
                )
            )
            return
        }

        // The full attachments list is submitted, not just the pending ones, along with the two
        // totals from the calculation summary.
        val finalResult = viewModel.repository
            .submitSymeVioReport(
                reportId,
                taxYear,
                formCategory,
                taxMonth,
                summary.totalNilaiPengenaan,
                summary.totalNilaiKetetapan,
                waterMeterItems.map {
                    viewModel.buildWaterMeterDao(it)
                },
                attachments,
                timestamp
            )

        when (finalResult) {
            is Success -> {
                viewModel.progressState.postValue(SuccessState(finalResult.value))
            }

            is Failure -> {
                viewModel.progressState.postValue(ErrorState(finalResult.error.throwable))
            }

            is ApiLoading -> {
                LoadingIndicator.postEmpty(viewModel.progressState)
            }
        }
    }
}
