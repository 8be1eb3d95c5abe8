/*
 * Reads the area stored as JSON under "SELECTED_AREA". When it parses, the caller's details and
 * the area are copied into the view model and SubmitTicketCoroutine is launched. The area's
 * kabupatenKotaId is used both as the view model's formType and as the longitude argument of the
 * coroutine. Without a usable stored area nothing is launched and an error is posted on opdLive.
 */
package createrequest

import app.fragment.actions.ErrorState
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import android.text.TextUtils
import app.config.PreferenceStore
import messages.ErrorMessages

internal suspend fun selectArea(
    vm: CreateMyRequestViewModel,
    additionalClues: String,
    nib: String,
    difficultyLevel: Int,
    latitude: Long,
    categoryId: Int,
    selectedProvince: FormBuilderResultDomainDao,
    payload: Int?
) {
    var json = PreferenceStore.get("SELECTED_AREA")
    var selectedArea = if (TextUtils.isEmpty(json)) null else
        try {
            ValdevelApp.json.fromJson(LocalGovtDomainDao::class.java, json) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    // emitted stays null unless the coroutine was launched, and that alone decides whether the
    // error below is posted.
    var emitted: Unit? = null
    if (selectedArea != null) {
        vm.serviceName = additionalClues
        vm.serviceCode = selectedArea.name
        vm.formType = selectedArea.kabupatenKotaId
        vm.draftName = nib
        vm.requestStatus = difficultyLevel
        val longitude = selectedArea.kabupatenKotaId
        vm.launchCoroutine(
            SubmitTicketCoroutine(
                vm,
                latitude,
                longitude,
                categoryId,
                difficultyLevel,
                null,
                selectedProvince,
                payload,
                null
            )
        )
        emitted = Unit
    }
    // No stored area: nothing was submitted
    if (emitted == null) {
        vm.opdLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
    }
}
