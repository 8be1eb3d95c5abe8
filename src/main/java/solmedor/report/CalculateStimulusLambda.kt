/*
 * Calculates the stimulus for one tax object in one region. It posts a loading state to the view
 * model's stimulusState and asks the remote data source for the previous calendar month's figure
 * from the land size and price. It then posts Success with the calculation, or an ErrorState
 * carrying the failure's throwable, or an empty state for a loading result.
 */
package solmedor.report

import app.fragment.actions.ErrorState
import app.fragment.actions.Success
import com.valdevel.domain_tax_smartgov.data.SolmeDorTaxStimulusCalculationDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import datasource.TaxRemoteDataSource
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.delay
import ui.LoadingIndicator
import repository.TaxAttachmentRepositoryImpl
import result.ApiResult

class CalculateStimulusLambda(
    private val model: SolmeDorReportViewModel,
    private val kabupatenKotaId: Int,
    private val nop: String,
    private val landSize: BigDecimal,
    private val landPrice: BigDecimal
) : suspend () -> Unit {
    override suspend fun invoke() {
        LoadingIndicator.postLoading(model.stimulusState)
        delay(100L)
        // Stimulus is calculated for the previous month
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so 1 is added to give 1 to 12. In January, subtracting a
        // month rolls back to December of the prior year, so year drops by one and month becomes
        // 11 + 1 = 12.
        calendar.add(Calendar.MONTH, -1)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        // The repository must be a TaxAttachmentRepositoryImpl whose remoteDataSource is a
        // TaxRemoteDataSource; any other implementation makes these casts throw
        // ClassCastException.
        val res = ((model.taxAttachmentRepository as TaxAttachmentRepositoryImpl).remoteDataSource as TaxRemoteDataSource)
            .calculateSolmeDorStimulus(
                kabupatenKotaId,
                nop,
                year,
                month,
                landSize,
                landPrice
            )
        if (res is ApiResult.Success) {
            model.stimulusState.postValue(Success(res.value as SolmeDorTaxStimulusCalculationDomainDao))
        }
        if (res is ApiResult.Failure) {
            val throwableResource = res.error
            model.stimulusState.postValue(ErrorState(throwableResource.throwable))
        }
        if (res is ApiResult.ApiLoading) {
            LoadingIndicator.postEmpty(model.stimulusState)
        }
    }

}
