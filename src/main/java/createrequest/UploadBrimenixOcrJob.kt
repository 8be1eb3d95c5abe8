/*
 * Uploads an image file by path through the remote repository and posts the OCR result, which may
 * be null, on ocrStateLive. A loading indicator is shown on the same LiveData first. A failure
 * posts the default error message rather than the repository's own error.
 */
package createrequest

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import co.id.valdevel.domain_garrodor.data.BrimenixOCRDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import ui.LoadingIndicator
import messages.ErrorMessages
import app.garrodor.ticket.GarrodorRemoteRepository
import usecase.ApiWrapper

internal suspend fun uploadBrimenixOcr(
    vm: CreateMyRequestViewModel,
    imagePath: String
) {
    LoadingIndicator.show(vm.ocrStateLive)
    val useCase = vm.useCase as ApiWrapper
    val outcome = (useCase.repository as GarrodorRemoteRepository).uploadFile(imagePath)
    if (outcome is ApiSuccess) {
        val ocr = outcome.value as BrimenixOCRDomainDao?
        vm.ocrStateLive.postValue(Success(ocr))
    }
    if (outcome is Failure) {
        vm.ocrStateLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
    }
}
