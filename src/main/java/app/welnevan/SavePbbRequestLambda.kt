/*
 * Suspend function object that submits a saved request through viewModel.submitRequest, first
 * saving attachment status from the view model's draft fields when it can. If draftFileName,
 * draftFileType or draftNote is empty, it submits at once. Otherwise it calls saveAttachmentStatus
 * first and then submits.
 */
package app.welnevan

import android.text.TextUtils
import result.ApiResult
import com.valdevel.domain_tax_smartgov.data.PbbRequestServiceDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel

internal class SavePbbRequestLambda(
    private val viewModel: WelneVanViewModel,
    private val savedDao: PbbRequestServiceDomainDao,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (TextUtils.isEmpty(viewModel.draftFileName) || TextUtils.isEmpty(viewModel.draftFileType) ||
            TextUtils.isEmpty(viewModel.draftNote)
        ) {
            viewModel.submitRequest(
                savedDao,
            )
        } else {
            val result = viewModel.commonUseCase.saveAttachmentStatus(
                viewModel.draftFileName,
                viewModel.draftFileType,
                viewModel.draftFileIndex,
                viewModel.draftNote,
                viewModel.draftStatus,
            )
            // Success, Failure and ApiLoading all lead to the same submit, so a failed status save
            // does not stop submission. Any other result type submits nothing.
            if (result is ApiResult.Success) {
                result.value
                viewModel.submitRequest(
                    savedDao,
                )
            }
            if (result is ApiResult.Failure) {
                viewModel.submitRequest(
                    savedDao,
                )
            }
            if (result is ApiResult.ApiLoading) {
                viewModel.submitRequest(
                    savedDao,
                )
            }
        }
    }
}
