package solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import qualifier.Qualifier
import resolver.ViewModelResolver
import ui.StoreOwner

/**
 * Supplier that resolves SolmeDorReportViewModel from the owner's store through ViewModelResolver,
 * passing the optional qualifier, parameters and extras straight through.
 */
class SolmeDorReportViewModelLazy(
    private val owner: StoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val extras: Function0<*>?
) : () -> SolmeDorReportViewModel {
    override fun invoke(): SolmeDorReportViewModel {
        return ViewModelResolver.resolve(
            owner = owner,
            qualifier = qualifier,
            parameters = parameters,
            kClass = SolmeDorReportViewModel::class,
            extras = extras
        )
    }

}
