/*
 * Sends an attachment update for requestId with the new file path and verification status, and
 * publishes the outcome on validationError. A Success with a true boolean copies the status and
 * path onto the given attachment object and publishes it. A false boolean becomes an ErrorState
 * with the generic error string, and a Failure publishes its own throwable. Loading is posted
 * first, followed by a 100 ms pause.
 */
package app.garrodor

import app.api.ApiWrapper
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult
import ui.LoadingIndicator
import com.valdevel.component_base_domain.BooleanDomainDao
import com.valdevel.component_base_domain.HttpError
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.AttachmentDomainDao
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestViewModel
import kotlinx.coroutines.delay

/*
* (viewModel, requestId, attachment, filePath, verificationStatus) updates the attachment through the api;
* on a true result the local attachment is updated and published, otherwise an error is published.
*/
class UpdateAttachmentLambda(
    private val viewModel: DetailMyRequestViewModel,
    private val requestId: Int,
    private val attachment: AttachmentDomainDao,
    private val filePath: String,
    private val verificationStatus: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        LoadingIndicator.postLoading(viewModel.validationError)
        delay(100L)
        val result = (viewModel.useCase as ApiWrapper).repository
            .uploadAttachment(requestId, attachment, filePath, verificationStatus)
        if (result is ApiResult.Success) {
            val response = result.data as BooleanDomainDao
            if (response.boolean) {
                // These writes mutate the caller's attachment object in place, before setValue, so
                // observers receive it already updated.
                attachment.verificationStatus = verificationStatus
                attachment.filePath = filePath
                viewModel.validationError.setValue(Success(attachment))
            } else {
                val liveData = viewModel.validationError
                // A false answer becomes an ErrorState carrying the generic error message from
                // resources, read through ValdevelApp.context.
                val context = ValdevelApp.context
                val message = context.getString(AppResourceKeys.error_message_something_went_wrong)
                val throwable = Throwable(message)
                liveData.setValue(ErrorState(throwable))
            }
        }
        if (result is ApiResult.Failure) {
            val error: HttpError = result.error
            val liveData = viewModel.validationError
            val throwable = error.throwable
            // Failure publishes the HTTP error's own throwable, unlike the false-answer branch,
            // which builds a new one from the resource message.
            liveData.setValue(ErrorState(throwable))
        }
        if (result is ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.validationError)
        }
    }
}
