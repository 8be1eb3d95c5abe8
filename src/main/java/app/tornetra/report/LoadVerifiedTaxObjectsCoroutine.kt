/*
 * Loads verified tax objects for the area saved in preferences and posts them to loadState. It
 * parses the stored area and fetches every object for that area's kabupatenKotaId. It keeps those
 * matching both the verified status and the tax type code, sorts them with WelreTixNameComparator,
 * and puts a placeholder entry in front before posting Success.
 */
package app.tornetra.report

import ui.LoadingIndicator
import app.config.PreferenceStore
import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import result.ApiResult.ApiLoading
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import app.service.AdapterDataSource
import talberel.TaxUrls as PbbTaxType
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import kotlinx.coroutines.delay
import kotlin.collections.sortedWith

suspend fun loadVerifiedTaxObjects(model: MblbReportViewModel) {
    LoadingIndicator.postLoading(model.loadState)
    delay(100L)

    // The selected area is stored as a serialized LocalGovtDomainDao.
    val calviTro = PreferenceStore.getString("SELECTED_AREA")
        ?.takeIf { it.isNotEmpty() }
        ?.let { id ->
            try {
                // A stored string that Gson cannot parse is logged and then treated the same as a
                // missing area.
                ValdevelApp.gson.fromJson(id, LocalGovtDomainDao::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    // A missing, empty or unparseable preference value ends here with an ErrorState, and no fetch
    // is made.
    if (calviTro == null) {
        model.loadState.postValue(ErrorState(IllegalStateException("Area tidak ditemukan")))
        return
    }
    // This cast throws ClassCastException if welreTixUseCase is any other implementation.
    val result: ApiResult<List<WelreTixDomainDao>> = (
        model.welreTixUseCase as AdapterDataSource
        )
        .fetch(calviTro.kabupatenKotaId) as ApiResult<List<WelreTixDomainDao>>
    if (result is ApiSuccess) {
        val allTaxObjects = result.data as List<WelreTixDomainDao>
        val resultList = ArrayList<WelreTixDomainDao>()
        for (welreTixDomainDao in allTaxObjects) {
            // Both conditions must hold. For example, if five objects are fetched and three are
            // verified, but only two of those have TAX_TYPE_CODE_TAMBANG, then two are kept.
            if (welreTixDomainDao.verificationStatus == PbbTaxType.VERIFIED &&
                welreTixDomainDao.kodeJenisPajak == PbbTaxType.TAX_TYPE_CODE_TAMBANG
            ) {
                resultList.add(welreTixDomainDao)
            }
        }
        val list = resultList.sortedWith(WelreTixNameComparator())
        // Placeholder entry with id -1 added to the sorted list.
        val list2 = listOf(
            WelreTixDomainDao(
                id = -1,
            )) + (
            list
        )
        // The posted list always has at least one element, because the id -1 entry comes first
        // even when no object passed the filter.
        model.loadState.postValue(Success(list2))
    }
    if (result is Failure) {
        model.loadState.postValue(ErrorState(result.error.throwable))
    }
    if (result is ApiLoading) {
        LoadingIndicator.postEmpty(model.loadState)
    }
}
