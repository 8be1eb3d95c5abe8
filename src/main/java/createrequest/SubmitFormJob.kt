/*
 * Saves the request form as a draft through the remote repository and posts the saved draft id on
 * submitStateLive. It first records defaultValue and mode on the view model. It then needs a
 * parseable "SELECTED_AREA" entry, whose kabupatenKotaId becomes the view model's formType, and a
 * non-empty defaultValue. If either check fails, the default error is posted and the function
 * stops. Otherwise saveDraft receives the stored area id together with the caller's arguments and
 * the attachment paths.
 */
package createrequest

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import android.text.TextUtils
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel
import app.config.PreferenceStore
import messages.ErrorMessages
import app.garrodor.ticket.GarrodorRemoteRepository
import usecase.ApiWrapper

internal suspend fun submitForm(
    vm: CreateMyRequestViewModel,
    defaultValue: String,
    mode: Int,
    formType: Long,
    programId: Int,
    distance: Int,
    formClue: String?,
    deadlineDate: FormBuilderDomainDao,
    finishedDate: Int?,
    startDate: Int?
) {
    vm.draftName = defaultValue
    vm.requestStatus = mode
    // A missing or unparsable stored area posts an error before
    // defaultValue is checked.
    var selectedArea = PreferenceStore.get("SELECTED_AREA")
    val localGovtDomainDao = if (TextUtils.isEmpty(selectedArea)) {
        null
    } else {
        try {
            ValdevelApp.json.fromJson(LocalGovtDomainDao::class.java, selectedArea) as LocalGovtDomainDao?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    if (localGovtDomainDao == null) {
        vm.submitStateLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        return
    }
    // This must be set here because the saveDraft call below passes vm.formType as its second
    // argument.
    vm.formType = localGovtDomainDao.kabupatenKotaId

    if (TextUtils.isEmpty(defaultValue)) {
        vm.submitStateLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        return
    }

    val filename = if (TextUtils.isEmpty(defaultValue)) "" else defaultValue
    // Attachments without a file path are dropped, and a null attachment list gives an empty list.
    val applied = ArrayList(vm.getAttachments().orEmpty().mapNotNull { it.filePath })

    val repo = (vm.useCase as ApiWrapper).repository as GarrodorRemoteRepository
    val result = repo.saveDraft(
        formType,
        vm.formType,
        programId,
        filename,
        mode,
        defaultValue,
        distance,
        formClue,
        deadlineDate,
        applied,
        finishedDate,
        startDate
    )
    if (result is ApiSuccess<*>) {
        // The success value is read as any Number and widened to Long, so an Int id from the
        // repository is accepted as well.
        val savedId = (result.value as Number).toLong()
        vm.submitStateLive.postValue(Success(savedId))
    }
    if (result is Failure) {
        vm.submitStateLive.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
    }
}
