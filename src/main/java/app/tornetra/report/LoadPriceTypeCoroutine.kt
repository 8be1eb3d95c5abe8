package app.tornetra.report

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import app.livedata.hide
import app.livedata.show
import app.pricing.PriceType
import result.ApiResult.ApiLoading
import result.ApiResult.Failure
import result.ApiResult.Success
import app.service.SymeVioListRepository
import app.tax.sync.PadConfigurationListType
import app.tax.sync.PriceTypeRepositoryCall
import app.tax.sync.TaxAttachmentRepository
import app.util.ViewModelResolver
import talberel.TaxUrls

class LoadPriceTypeCoroutine(
    private val viewModel: MblbReportViewModel,
    private val id: Int,
) {
    suspend fun execute() {
        viewModel.progressState.show()
        val results = (viewModel.taxServicesUseCase as SymeVioListRepository).let { domain ->
            val repository = domain.delegate as TaxAttachmentRepository
            val type = PadConfigurationListType().type
            // Cache key for this id
            val key = ViewModelResolver.resolve(id)
            // The same key serves as the cache entry and as the call parameter for the remote
            // fetch.
            repository.fetchCached(
                key,
                type,
                call = PriceTypeRepositoryCall(
                    remote = repository,
                    input = id,
                    call = key,
                ),
            )
        }
        if (results is Success) {
            // Takes the first entry with the matching code; none gives null and so Unknown.
            val response = results.value.find { it.kode == TaxUrls.TAX_CODE_49 }
            // The configured value selects how the price is determined
            val priceType = when (response?.nilai) {
                0 -> PriceType.UnitPrice
                1 -> PriceType.MarketPrice
                2 -> PriceType.MaximumValue
                3 -> PriceType.MinimumValue
                else -> PriceType.Unknown
            }
            viewModel.progressState.value = app.fragment.actions.Success(data = priceType)
        }
        if (results is Failure) {
            viewModel.progressState.value = app.fragment.actions.ErrorState(results.error.throwable)
        }
        // ApiLoading hides the progress state instead of publishing a value.
        if (results is ApiLoading) {
            viewModel.progressState.hide()
        }
    }
}
