package createrequest

import app.fragment.actions.Success
import app.usecase.SymeVioStatusHolder
import android.text.TextUtils
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel

internal suspend fun validateAndSubmit(
    vm: CreateMyRequestViewModel,
    outcome: CreateTicketDomainDao
) {
    // If any of these fields is empty, the status check is skipped and the ticket is posted
    // directly.
    if (TextUtils.isEmpty(vm.serviceName)
        || TextUtils.isEmpty(vm.serviceCode)
        || TextUtils.isEmpty(vm.draftName)
    ) {
        vm.opdLive.postValue(Success(outcome))
        return
    }
    // These are the values set by submitRegion or selectArea: serviceCode holds the area name and
    // formType holds its id.
    val holder = vm.commonUseCase
    val service = vm.serviceName
    val nib = vm.serviceCode
    val areaId = vm.formType
    val draftName = vm.draftName
    val requestStatus = vm.requestStatus
    val result =
        (holder as SymeVioStatusHolder).checkStatus(
            service,
            nib,
            areaId,
            draftName,
            requestStatus
        )
    // The ticket is passed on whatever the status check returns
    if (result is ApiSuccess) {
        vm.opdLive.postValue(Success(outcome))
    }
    if (result is Failure) {
        vm.opdLive.postValue(Success(outcome))
    }
    if (result is ApiLoading) {
        vm.opdLive.postValue(Success(outcome))
    }
}

/** The status check under the name this job calls: the request recorded for the user's area (submitPayment). */
internal suspend fun SymeVioStatusHolder.checkStatus(service: String?, nib: String?, areaId: Int, draftName: String?, requestStatus: Int) =
    submitPayment(service, nib, areaId, draftName, requestStatus)

/** [validateAndSubmit] as the job SubmitTicketCoroutine launches with the created ticket [outcome]. */
class ValidateAndSubmitJob(private val vm: CreateMyRequestViewModel, private val outcome: Any?) : suspend () -> Unit {
    override suspend fun invoke() = validateAndSubmit(vm, outcome as CreateTicketDomainDao)
}
