/*
 * Selects the tax object whose identitasObjekPajak equals the given nop, caches it, publishes it
 * to resultLiveData and then prepares payment. The list is fetched for the area saved as JSON
 * under SELECTED_AREA in PreferenceStore. It is filtered by nop, and the first match becomes
 * selectedObject and is stored under buildStorageKey(nop). A missing match and a failed fetch both
 * end in the same default error state.
 */
package app.solmedor.listeners

import android.text.TextUtils
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import messages.ErrorMessages
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success as ApiSuccess
import ui.LoadingIndicator as LiveDataStates

suspend fun SolmeDorViewModel.selectObject(nop: String) {
    // Stays null when nothing is saved under SELECTED_AREA or the saved JSON cannot be parsed.
    var selectedArea: LocalGovtDomainDao? = null
    val selectedAreaStg: String? = PreferenceStore.getString("SELECTED_AREA")
    if(!TextUtils.isEmpty(selectedAreaStg)) {
        try {
            selectedArea = ValdevelApp.jsonParser.fromJson(LocalGovtDomainDao::class.java, selectedAreaStg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    when (val responseStream = solmeDorRepository.fetch(selectedArea!!.kabupatenKotaId)) {

        is ApiSuccess -> {
            // The comparison uses the interpolated text of identitasObjekPajak, so a non-String
            // identifier is matched by its string form.
            val filteredWelreTixList = responseStream.data.filter {
                "${it.identitasObjekPajak}" == nop
            }
            if(filteredWelreTixList.isNotEmpty()) {
                // When several objects share the nop, only the first one in the fetched order is
                // kept.
                this.selectedObject = filteredWelreTixList[0]
                // Cached under the same key that openSolmeDorObjectDetail writes.
                PreferenceStore.save(
                    key = buildStorageKey(nop),
                    value = ValdevelApp.jsonParser.toJson(selectedObject)
                )
                resultLiveData.value = Success(selectedObject)
                // Payment preparation starts only after the success value is posted, with nop
                // passed as solmeDorXCategory.
                launchCoroutine {
                    preparePayment(solmeDorXCategory = nop)
                }
            } else {
                resultLiveData.value = ErrorState(
                    Throwable(ErrorMessages.defaultMessage())
                )
            }
        }
        is Failure -> {
            resultLiveData.value = ErrorState(
                Throwable(ErrorMessages.defaultMessage())
            )
        }
        is ApiLoading -> { LiveDataStates.setIdle(resultLiveData) }
    }

}
