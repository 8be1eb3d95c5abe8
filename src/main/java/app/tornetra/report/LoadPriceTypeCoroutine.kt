/*
 * Works out the price type for one id from the PAD configuration and posts it to progressState,
 * which first gets a loading marker. On Success, the configuration entry whose kode is TAX_CODE_49
 * is mapped to a PriceType. Failure posts the error, and ApiLoading posts an empty state.
 */
package app.tornetra.report

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import ui.LoadingIndicator
import app.pricing.PriceType
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import talberel.TaxUrls

class LoadPriceTypeCoroutine(
    private val viewModel: MblbReportViewModel,
    private val id: Int,
) {
    suspend fun execute() {
        LoadingIndicator.postLoading(viewModel.progressState)
        // The local government's PAD configuration, cached by the repository's caller.
        val results = viewModel.taxServicesUseCase.fetchPadConfigurations(id)
        if (results is Success) {
            // find returns the first matching entry, or null when none matches.
            val response = results.value.find { it.kode == TaxUrls.TAX_CODE_49 }
            // The configured value selects how the price is determined
            val priceType = when (response?.nilai) {
                0 -> PriceType.UnitPrice
                1 -> PriceType.MarketPrice
                2 -> PriceType.MaximumValue
                3 -> PriceType.MinimumValue
                else -> PriceType.Unknown
            }
            viewModel.progressState.postValue(app.fragment.actions.Success(priceType))
        }
        if (results is Failure) {
            viewModel.progressState.postValue(app.fragment.actions.ErrorState(results.error.throwable))
        }
        if (results is ApiLoading) {
            LoadingIndicator.postEmpty(viewModel.progressState)
        }
    }
}
