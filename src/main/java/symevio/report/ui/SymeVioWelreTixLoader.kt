/*
 * Builds the list of verified tax objects for the saved area and posts it on calculationResult.
 * After the loading post and a 100 ms pause, it reads the area JSON from PreferenceStore, parses
 * it, and fetches the list by that area's kabupatenKotaId. The filtered and sorted list, plus one
 * trailing entry, becomes the Success value.
 */
package symevio.report.ui

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import android.text.TextUtils
import result.ApiResult.ApiLoading
import result.ApiResult
import result.ApiResult.Success as ApiSuccess
import result.ApiResult.Failure
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.domain_tax_smartgov.data.WelreTixDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import talberel.TaxUrls as TaxConstants
import kotlinx.coroutines.delay
import app.config.PreferenceStore
import ui.LoadingIndicator

class SymeVioWelreTixLoader(private val viewModel: SymeVioReportViewModel) {

    suspend fun load() {
        LoadingIndicator.postLoading(viewModel.calculationResult)
        delay(100L)

        val selectedAreaJson = PreferenceStore.getString("SELECTED_AREA")
        // A null or empty string and a parse exception both yield null. The exception is only
        // printed, so every one of these cases ends in the same "Area tidak ditemukan" error
        // below.
        val selectedArea = if (!TextUtils.isEmpty(selectedAreaJson)) {
            try {
                ValdevelApp.jsonConverter.fromJson(LocalGovtDomainDao::class.java, selectedAreaJson)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else null

        if (selectedArea == null) {
            viewModel.calculationResult.postValue(ErrorState(IllegalStateException("Area tidak ditemukan")))
            // Returning here skips the repository call entirely, and the ErrorState just posted
            // replaces the loading state.
            return
        }

        val response = viewModel.repository.fetchList(selectedArea.kabupatenKotaId)
        when (response) {
            is ApiSuccess -> {
                // Keeps only verified objects with the air tanah tax type code, sorted by
                // WelreTixNameComparator.
                @Suppress("UNCHECKED_CAST")
                val verifiedSymeVio = (response.data as List<WelreTixDomainDao>)
                    .filter { it.verificationStatus == TaxConstants.VERIFICATION_VERIFIED && it.kodeJenisPajak == TaxConstants.TAX_TYPE_CODE_SYMEVIO }
                    .sortedWith(WelreTixNameComparator())
                // placeholder entry appended after the sorted tax objects
                val withPlaceholder = verifiedSymeVio + WelreTixDomainDao(0, -1)
                // Because of the extra WelreTixDomainDao(0, -1), the posted list always holds one
                // more item than the filter kept, so it is never empty even when no object passes.
                viewModel.calculationResult.postValue(Success(withPlaceholder))
            }
            is Failure -> viewModel.calculationResult.postValue(ErrorState(response.error.throwable))
            is ApiLoading -> LoadingIndicator.postEmpty(viewModel.calculationResult)
        }
    }
}
