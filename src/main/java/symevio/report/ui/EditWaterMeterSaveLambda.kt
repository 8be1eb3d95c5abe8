/*
 * Sets the fragment's calculation state to idle, waits two seconds, then asks the view model to
 * recalculate utilization for its region with the given record; the scope argument is not used.
 */
package symevio.report.ui

import kotlinx.coroutines.delay
import app.fragment.actions.IdleState
import com.valdevel.domain_tax_smartgov.data.SymeVioUtilizationCalculationBodyDomainDao
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment

class EditWaterMeterSaveLambda(
    val fragment: EditWaterMeterFragment,
    val dao: SymeVioUtilizationCalculationBodyDomainDao
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        EditWaterMeterFragment.handleCalculationState(fragment, IdleState())
        delay(2000L)
        val viewModel = fragment.viewModel
        val kabupatenKotaId = fragment.viewModel.localGovtDomain.kabupatenKotaId
        viewModel.calculateUtilization(kabupatenKotaId, dao)
    }
}
