/*
 * Loads the merchant list for the area saved in preferences, reusing the list already held in
 * memory unless a refresh is asked for. The area is read as JSON from the SELECTED_AREA
 * preference. Its kabupatenKotaId picks the remote query, and the results go into merchants before
 * filterMerchants narrows them by the search term. merchantsLiveData is set to idle first, then to
 * an error state if the area is missing or unreadable or the request fails.
 */
package app.efd.loader

import android.text.Editable
import android.text.TextUtils
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.feature_efd.ui.EFDViewModel
import com.valdevel.domain_tax_smartgov.data.EFDMerchantDomainDao
import app.tax.sync.TaxRemoteRepository
import app.service.AdapterDataSource
import app.fragment.actions.ErrorState
import app.fragment.actions.IdleState
import app.config.PreferenceStore
import messages.ErrorMessages
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success

suspend fun EFDViewModel.loadWpDataByArea(isRefresh: Boolean, searchTerm: Editable) {
    merchantsLiveData.postValue(IdleState())

    val selectedAreaKotaId: String? = PreferenceStore.getString("SELECTED_AREA")

    // A missing or empty preference and a parse exception both give null, so all three end in the
    // same error state below.
    val selectedAreaObj: LocalGovtDomainDao? = if (!TextUtils.isEmpty(selectedAreaKotaId)) {
        try {
            ValdevelApp.jsonConverter.fromJson(
                LocalGovtDomainDao::class.java,
                selectedAreaKotaId
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }

    if (selectedAreaObj == null) {
        merchantsLiveData.postValue(ErrorState(Throwable(ErrorMessages.defaultMessage())))
        return
    }

    val dataID: Int = selectedAreaObj.kabupatenKotaId
    // The filtered list is always rebuilt, while the full list is cleared only on refresh, which
    // also drops the answers kept under this kabupatenKotaId's URL.
    filteredMerchants.clear()
    if (isRefresh) {
        PreferenceStore.saveUrl(
            "https://efd-integration.example/api/data-wp-by-id-kabkot/" + dataID
        )
        merchants.clear()
    }
    // On a later call without refresh the list is still filled, so no request is made and only the
    // filter is rerun for the new search term.
    if (merchants.size > 0) {
        filterMerchants(searchTerm)
        return
    }

    // welreTixUseCase is cast to AdapterDataSource, and its delegate to TaxRemoteRepository, to
    // reach getDataWpByKabKot.
    when (val result = ((welreTixUseCase as AdapterDataSource).delegate as TaxRemoteRepository).getDataWpByKabKot(dataID)) {
        is Success -> {
            merchants.addAll(result.data as List<EFDMerchantDomainDao>)
            filterMerchants(searchTerm)
        }
        is Failure -> {
            merchantsLiveData.postValue(
                ErrorState(
                    Throwable(ErrorMessages.defaultMessage())
                )
            )
        }
        // No answer yet: nothing to show.
        is ApiLoading -> {}
    }
}
