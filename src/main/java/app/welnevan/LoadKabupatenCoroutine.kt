/*
 * Looks up the local government whose kabupatenKotaId matches the one given, and stores draft
 * values on the view model. It then launches a PBB request submission with the form fields it was
 * built with. Invoking it fetches the filtered government list through the view model's
 * taxUtilsUseCase. A match leads to the submission. No match, a failure or a loading result is
 * instead posted to viewModel.submitStatus, so the screen watching that status is the only place
 * these outcomes surface.
 */
package app.welnevan

import app.constants2.ApiEndpoints
import app.fragment.actions.ErrorState
import app.profile.ProfileLoader
import result.ApiResult
import ui.LoadingIndicator
import messages.ErrorMessages
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel

class LoadKabupatenCoroutine(
    private val viewModel: WelneVanViewModel,
    private val serviceId: String?,
    private val requestId: String?,
    private val decisionType: Int,
    private val timestamp: Long,
    private val kabupatenKotaId: Int,
    private val blockNumber: String?,
    private val floorCount: String?,
    private val landArea: String?,
    private val buildingArea: Int,
    private val buildingYear: Int,
    private val kecamatan: String?,
    private val kelurahan: String?,
    private val address: String?,
    private val applicantName: String?,
    private val applicantNpwp: String?,
    private val email: String?,
    private val phoneNumber: String?
) {
    suspend operator fun invoke() {

        val result = (viewModel.taxUtilsUseCase as ProfileLoader).fetchUserData(false, ApiEndpoints.allFilterCode)
        if (result is  ApiResult.Success<*>) {

            // The success payload is read as a list of local-government records; a payload of
            // another type would make this cast throw.
            val response = result.data as List<com.valdevel.core.utils.LocalGovtDomainDao>
            // Several records can share the id, and only the first is used: with ids 3, 7, 7 and
            // kabupatenKotaId 7, the second record in the list supplies name and id.
            val kabupaten = response.filter { it.kabupatenKotaId == kabupatenKotaId }
            if (kabupaten.isNotEmpty()) {
                val governmentName = kabupaten[0].name
                val governmentId = kabupaten[0].kabupatenKotaId

                // These drafts are written before the submission is launched. serviceId and
                // requestId are not among SubmitPbbRequestLambda's arguments and are only stored
                // here.
                viewModel.draftNpwpd = serviceId
                viewModel.draftFilePath = governmentName
                viewModel.draftKabupatenKotaId = governmentId
                viewModel.draftId = requestId
                viewModel.draftStock = decisionType

                viewModel.launchCoroutine(
                    SubmitPbbRequestLambda(viewModel, kabupatenKotaId, decisionType, blockNumber, floorCount, landArea, buildingArea, buildingYear, kecamatan, kelurahan, address, applicantName, applicantNpwp, email, phoneNumber, timestamp)
                )
            } else viewModel.submitStatus.postValue(ErrorState(Throwable(ErrorMessages.dataNotFound())))
        }
        // Failure and the not-found branch both post an ErrorState to the same submitStatus.
        if (result is ApiResult.Failure) {
            val error = result.error
            viewModel.submitStatus.postValue(ErrorState(error.throwable))
        }
        // Loading is reported on the same status, and nothing is launched in that case.
        if (result is ApiResult.ApiLoading) LoadingIndicator.postLoading(viewModel.submitStatus)
    }
}
