/*
 * Submits a queue ticket. It shows a loading indicator, gathers the chosen day, session and
 * attachment paths from the view model, and calls the repository's createTicket. A Success hands
 * the returned value to ValidateAndSubmitJob through the view model's launcher. A Failure posts an
 * ErrorState, and an ApiLoading hides the indicator. Because it implements suspend () -> Unit, the
 * object can be passed wherever a suspending block is expected.
 */
package createrequest

import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import kotlinx.coroutines.delay
import ui.LoadingIndicator
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.fragment.actions.ErrorState

class SubmitTicketCoroutine(
    val model: CreateMyRequestViewModel,
    val queueId: Long,
    val branchId: Int,
    val serviceId: Int,
    val counterId: Int,
    val date: String?,
    val formResultDao: FormBuilderResultDomainDao,
    val ticketNumber: Int?,
) : suspend () -> Unit {

    /** The area jobs' form (SelectAreaJob, SubmitRegionJob), launched as a job. */
    @Suppress("UNUSED_PARAMETER")
    constructor(model: CreateMyRequestViewModel, queueId: Long, branchId: Int, serviceId: Int, counterId: Int, date: String?,
        formResultDao: FormBuilderResultDomainDao, ticketNumber: Int?, continuation: Any?) :
        this(model, queueId, branchId, serviceId, counterId, date, formResultDao, ticketNumber)

    override suspend fun invoke() = run()

    suspend fun run() {
        LoadingIndicator.show(model.opdLive)
        delay(100)

        val selectedDate = model.selectedQueueDay?.fullDate
        val selectedTime = model.selectedQueueSession?.id
        // Attachments with a null file path are skipped, and a null attachment list gives an empty
        // list.
        val attachments = ArrayList<String>().also { files -> model.getAttachments()?.forEach { dao -> dao.filePath?.let { files.add(it) } } }
        val useCase = model.useCase
        // The use case is cast to ApiWrapper, so a use case of any other type throws
        // ClassCastException here. The fourth argument is always an empty list.
        val response = (useCase as app.api.ApiWrapper).repository.createTicket(
            queueId,
            branchId,
            counterId,
            arrayListOf(),
            date,
            formResultDao,
            attachments,
            selectedDate,
            selectedTime,
            ticketNumber,
        )

        if (response is Success) {
            model.launchCoroutine(
                ValidateAndSubmitJob(
                    model,
                    response.value
                )
            )
        }

        if (response is Failure) {
            model.opdLive.setValue(
                ErrorState(
                    response.error.throwable
                )
            )
        }

        if (response is ApiLoading) {
            LoadingIndicator.hide(model.opdLive)
        }
    }
}
