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
import constants.TaxConstants
import kotlinx.coroutines.delay
import loading.clearLoading
import loading.setLoading
import preferences.getPreferenceString
import app.service.AdapterDataSource

class SymeVioWelreTixLoader(private val viewModel: SymeVioReportViewModel) {

    suspend fun load() {
        viewModel.calculationResult.setLoading()
        delay(100L)

        // A missing or empty SELECTED_AREA preference skips parsing and ends in the "Area tidak
        // ditemukan" error.
        val selectedAreaJson = getPreferenceString("SELECTED_AREA")
        val selectedArea = if (!TextUtils.isEmpty(selectedAreaJson)) {
            try {
                ValdevelApp.jsonConverter.c(LocalGovtDomainDao::class.java, selectedAreaJson) as? LocalGovtDomainDao
            } catch (e: Exception) {
                // A parse failure is logged and treated the same as a missing area, so no request
                // is made.
                e.printStackTrace()
                null
            }
        } else null

        if (selectedArea == null) {
            viewModel.calculationResult.j(ErrorState(IllegalStateException("Area tidak ditemukan")))
            return
        }

        val response = (viewModel.welreTixUseCase as AdapterDataSource).fetch(selectedArea.kabupatenKotaId) as ApiResult<*>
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
                // The list always has at least one entry: 3 matches give 4 entries, no matches
                // give only the placeholder.
                viewModel.calculationResult.j(Success(withPlaceholder))
            }
            is Failure -> viewModel.calculationResult.j(ErrorState(response.error.throwable))
            is ApiLoading -> viewModel.calculationResult.clearLoading()
        }
    }
}
