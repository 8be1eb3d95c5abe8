/*
 * Fetches the filter-code list of local government areas from the CalviTroRepository held as the
 * view model's taxUtilsUseCase. It picks the area whose id matches the value passed as longitude.
 * It then sets up the view model and launches SubmitTicketCoroutine in the same way as the
 * stored-area path. If no area matches, or the fetch fails, an error is posted on opdLive.
 */
package createrequest

import app.fragment.actions.ErrorState
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import app.config.PreferenceStore
import app.constants2.ApiEndpoints
import ui.LoadingIndicator
import app.profile.CalviTroRepository
import messages.ErrorMessages

internal suspend fun submitRegion(
    vm: CreateMyRequestViewModel,
    additionalClues: String,
    nib: String,
    difficultyLevel: Int,
    latitude: Long,
    longitude: Int,
    attemptNumber: Int,
    selectedProvince: FormBuilderResultDomainDao,
    categoryId: Int?
) {
    val localUseCase = vm.taxUtilsUseCase
    val repo = localUseCase as CalviTroRepository
    val url = ApiEndpoints.allFilterCode
    val result = repo.fetchUserData(false, url)
    if (result is ApiSuccess<*>) {
        val filteredList = ArrayList<LocalGovtDomainDao>()
        val allItems = result.value as List<LocalGovtDomainDao>
        // Only the areas of the requested regency or city are taken
        for (item in allItems) {
            if (item.kabupatenKotaId == longitude) {
                filteredList.add(item)
            }
        }
        // When several areas match, only the first one in list order is used.
        if (filteredList.size > 0) {
            val selectedArea = filteredList[0]
            vm.serviceName = additionalClues
            vm.serviceCode = selectedArea.name
            vm.formType = selectedArea.kabupatenKotaId
            vm.draftName = nib
            vm.requestStatus = difficultyLevel
            // Here the caller's longitude is passed on; it equals the chosen area's
            // kabupatenKotaId.
            vm.launchCoroutine(
                SubmitTicketCoroutine(
                    vm,
                    latitude,
                    longitude,
                    attemptNumber,
                    difficultyLevel,
                    null,
                    selectedProvince,
                    categoryId,
                    null
                )
            )
        } else {
            vm.opdLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        }
    }
    if (result is Failure) {
        val httpError = result.error
        val throwable = httpError.throwable
        // If the error message marks the service as closed, the cached entry for the schedule URL
        // of this difficultyLevel is invalidated. The original throwable is posted on opdLive
        // either way.
        if (throwable != null
            && ApiEndpoints.isServiceClosed(throwable.message)
        ) {
            PreferenceStore.invalidate(ApiEndpoints.buildScheduleUrl(difficultyLevel))
        }
        vm.opdLive.postValue(ErrorState(httpError.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.hide(vm.opdLive)
    }
}
