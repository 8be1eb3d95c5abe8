/*
 * Refreshes or leaves one of two report screens: the id selects the SymeVio or the Mblb fragment,
 * and shouldExit chooses between closing that screen and relaunching its region load in the view
 * model.
 */
package symevio.report.ui

import app.tornetra.report.LoadMblbReportListLambda
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment

/**
 * Id 0 expects an SymeVioReportFragment and any other id an MblbReportFragment. A mismatched
 * fragment throws ClassCastException at the cast.
 */
class ReportRefreshLambda(val shouldExit: Boolean, val fragment: BaseAppFragment, val id: Int) : () -> Unit {

    fun perform() {
        when (id) {
            0 -> {
                // Exit takes precedence, so no reload is launched when shouldExit is true.
                if (shouldExit) {
                    SymeVioReportFragment.exitScreen(fragment as SymeVioReportFragment)
                } else {
                    val reportFragment = fragment as SymeVioReportFragment
                    val model = reportFragment.viewModel
                    val kabupatenKotaId = reportFragment.viewModel.localGovtDomain.kabupatenKotaId
                    // The reload uses the region id read from the view model's local government
                    // record at the moment of the call.
                    model.launchCoroutine(LoadRegionDataCoroutine(model, kabupatenKotaId, null))
                }
            }
            else -> {
                if (shouldExit) {
                    // Same split as id 0, but the reload launches the Mblb report list loader
                    // instead of the region data loader.
                    MblbReportFragment.exitScreen(fragment as MblbReportFragment)
                } else {
                    val reportFragment = fragment as MblbReportFragment
                    val model = reportFragment.viewModel
                    val kabupatenKotaId = reportFragment.viewModel.localGovtDomain.kabupatenKotaId
                    model.launchCoroutine(LoadMblbReportListLambda(model, kabupatenKotaId, null))
                }
            }
        }
    }

    /**
     * Every id routes to perform, which does the branching.
     */
    override fun invoke() {
        when (id) {
            0 -> perform()
            else -> perform()
        }
    }
}
