/*
 * Supplies a callable factory for MblbReportViewModel: invoking it hands the store owner,
 * qualifier, parameter and extras suppliers to resolveViewModel along with the view model's class.
 */
package app.tornetra.report

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver.resolveViewModel
import androidx.lifecycle.ViewModelStoreOwner

class MblbViewModelFactory(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val parameters: () -> Any?,
    private val extras: () -> Any?
) : () -> MblbReportViewModel {

    /**
     * The parameter and extras lambdas are passed on without being called, so resolveViewModel
     * decides whether and when to evaluate them.
     */
    override fun invoke(): MblbReportViewModel =
        resolveViewModel(storeOwner, qualifier, parameters, MblbReportViewModel::class, extras)
}
