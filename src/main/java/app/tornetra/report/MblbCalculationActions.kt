/*
 * Runs one of two follow-up actions for AddMblbCalculationFragment, chosen by kind when the
 * callback is invoked.
 */
package app.tornetra.report

import app.config.PreferenceStore
import app.helper.ViewModelResolver
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.AddMblbCalculationFragment

public class MblbCalculationActions(
    private val fragment: AddMblbCalculationFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 first remove the stored entry keyed by the area's kabupatenKotaId and
            // only then launch LoadPriceTypeCoroutine for the same id, so that coroutine starts
            // without the stored value.
            0 -> { PreferenceStore.remove(ViewModelResolver.cacheKey(this.fragment.viewModel.localGovtDomain.kabupatenKotaId));
                val model = this.fragment.viewModel;
                model.launchCoroutine(LoadPriceTypeCoroutine(model, this.fragment.viewModel.localGovtDomain.kabupatenKotaId))
            }
            1 -> { PreferenceStore.remove(ViewModelResolver.cacheKey(this.fragment.viewModel.localGovtDomain.kabupatenKotaId));
                val model = this.fragment.viewModel;
                model.launchCoroutine(LoadPriceTypeCoroutine(model, this.fragment.viewModel.localGovtDomain.kabupatenKotaId))
            }
            // Kind 2, and any other value, fetches operational hours for the area instead.
            2 -> this.fragment.viewModel.fetchOperationalHour(this.fragment.viewModel.localGovtDomain.kabupatenKotaId)
            else -> this.fragment.viewModel.fetchOperationalHour(this.fragment.viewModel.localGovtDomain.kabupatenKotaId)
        }
    }
}
