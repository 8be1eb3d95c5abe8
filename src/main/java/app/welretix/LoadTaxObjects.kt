package app.welretix

import android.text.TextUtils
import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorViewModel
import kotlinx.coroutines.delay
import app.config.PreferenceStore
import messages.ErrorMessages
import result.ApiResult.ApiLoading
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import talberel.TaxUrls

// Load tax objects function
// Loads the tax objects of the selected area and filters them by the search text.
// REFRESH:
// true: drop the cached list of the selected area's tax objects before loading
suspend fun ManagementSolmeDorViewModel.loadTaxObjects(refresh: Boolean, search: String){

    // Set loading state
    statusData.postValue(IdleState())

    // delay is cancellable, so cancelling the caller ends the load here before any lookup.
    delay(100)

    // Drop the cached list if refresh
    if (refresh) {
        val selectedArea = PreferenceStore.getString("SELECTED_AREA")
        var localGovt: LocalGovtDomainDao? = null
        // An empty or absent SELECTED_AREA leaves localGovt null.
        if (!TextUtils.isEmpty(selectedArea)) {
            try {
                localGovt = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
            } catch (e: java.lang.Exception) {
                // A failed lookup is only logged and leaves localGovt null.
                e.printStackTrace()
            }
        }
        // Nothing is dropped when no area was resolved.
        if (localGovt != null) {
            PreferenceStore.remove(TaxUrls.userTaxObjectsKey(localGovt.kabupatenKotaId))
        }
    }

    // Fetch data for the selected area
    cachedItems.clear()
    val selectedArea = PreferenceStore.getString("SELECTED_AREA")
    var localGovt: LocalGovtDomainDao? = null
    if (!TextUtils.isEmpty(selectedArea)) {
        try {
            localGovt = ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedArea)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    if (localGovt == null) {
        statusData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        return
    }
    val response = welreTixUseCase.fetch(
        kabupatenKotaId = localGovt.kabupatenKotaId,
    )
    // items is replaced only on success; Failure and ApiLoading leave its previous contents.
    if (response is ApiSuccess) {
        cachedItems.addAll(response.value)

        // Clear the items
        items.clear()

        // filter the data
        if (TextUtils.isEmpty(search)){
            // An empty search returns every cached item unfiltered.
            items.addAll(cachedItems)
            statusData.postValue(Success(items))
        } else {

            // put the result here
            val filtered = ArrayList<WelreTixDomainDao>()
            for (welreTix in cachedItems){
                // Case-insensitive substring match on name, identity or address; for example, "jl"
                // matches "JL. Merdeka".
                if (welreTix.namaObjekPajak.contains(search,ignoreCase = true) ||
                    welreTix.identitasObjekPajak.contains(search,ignoreCase = true) ||
                    welreTix.alamatObjekPajak.contains(search,ignoreCase = true)
                ) {
                    filtered.add(welreTix)
                }
            }

            // provide data
            items.addAll(filtered)
            statusData.postValue(Success(items))
        }
    }
    if (response is Failure) {
        statusData.postValue(ErrorState(response.error.throwable))
    }
    if (response is ApiLoading) {
        // A still-loading response is reported as EmptyState.
        statusData.postValue(EmptyState())
    }

}
