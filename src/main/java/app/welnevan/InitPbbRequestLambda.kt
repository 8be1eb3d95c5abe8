/*
 * Suspend function object that records draft fields on the view model, fills its request, and
 * saves a draft through the tax services use case, reporting on blokOptions. It first stores
 * regionId and districtId as draftNote and draftStatus. It then takes draftFileIndex from the area
 * JSON stored under SELECTED_AREA in PreferenceStore. An empty regionId ends in an ErrorState.
 * Otherwise the request is populated, the stored user is read to pick a numeric argument, and the
 * save result becomes Success(true) or an ErrorState.
 */
package app.welnevan

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import messages.ErrorMessages
import result.ApiResult
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_user.data.OfficerDomainDao
import com.valdevel.domain_user.data.UserDomainDao
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel

internal class InitPbbRequestLambda(
    private val viewModel: WelneVanViewModel,
    private val regionId: String,
    private val districtId: Int,
    private val subDistrictId: Int,
    private val villageId: String,
    private val subDistrictCode: String,
    private val streetName: String,
    private val rtNumber: Int,
    private val rwNumber: Int,
    private val landCertificateNumber: String,
    private val buildingCertificateNumber: String,
    private val landCertificateType: String,
    private val buildingCertificateType: String,
    private val regionName: String,
    private val districtName: String,
    private val districtCode: String,
    private val taxServiceType: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // SavePbbRequestLambda later reads draftNote, draftStatus and draftFileIndex when it
        // decides whether to save attachment status and with which values.
        viewModel.draftNote = regionId
        viewModel.draftStatus = districtId
        val govtDomainDao = PreferenceStore.getString("SELECTED_AREA")
        var governmentDomainDao: LocalGovtDomainDao? = null
        // An empty preference skips parsing, and a parse failure is only printed; either way
        // governmentDomainDao stays null.
        if (!TextUtils.isEmpty(govtDomainDao)) {
            try {
                governmentDomainDao = ValdevelApp.gson.fromJson(
                    govtDomainDao,
                    LocalGovtDomainDao::class.java,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewModel.draftFileIndex =
            governmentDomainDao!!.kabupatenKotaId
        // The draft fields above are already written when this check rejects the request, so they
        // keep the rejected values.
        if (TextUtils.isEmpty(regionId)) {
            val errorState =
                ErrorState(
                    Throwable(ErrorMessages.defaultMessage()),
                )
            viewModel.blokOptions.value = errorState
        } else {
            viewModel.populateRequest(
                subDistrictId,
                districtId,
                villageId,
                subDistrictCode,
                streetName,
                rtNumber,
                rwNumber,
                landCertificateNumber,
                buildingCertificateNumber,
                landCertificateType,
                buildingCertificateType,
                regionName,
                districtName,
                districtCode,
            )
            // The user comes from the JSON string returned by ErrorMessages.userKey(). An empty
            // string or a parse failure leaves userDomainDao null.
            var userDomainDao: UserDomainDao? = null
            try {
                val str = ErrorMessages.userKey()
                if (!TextUtils.isEmpty(str)) {
                    userDomainDao =
                        ValdevelApp.gson.fromJson(str, UserDomainDao::class.java)
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            val officerDomainDao: OfficerDomainDao? = userDomainDao?.officerDomainDao
            // The third argument is 6 when the parsed user carries an officer object and 2
            // otherwise, including when no user could be read. For example, user JSON without an
            // officer field gives 2.
            val result = viewModel.taxServicesUseCase.saveSymeVioDraft(
                taxServiceType,
                viewModel.draftFileIndex,
                if (officerDomainDao == null) 2 else 6,
                regionId,
                districtId,
                villageId,
                viewModel.requestServiceDao,
            )
            // Only the fact of success is published; the saved value is not used.
            if (result is ApiResult.Success) {
                result.value
                viewModel.blokOptions.value = Success(true)
            }
            if (result is ApiResult.Failure) {
                viewModel.blokOptions.value = ErrorState(
                    Throwable(ErrorMessages.defaultMessage()),
                )
            }
        }
    }
}
