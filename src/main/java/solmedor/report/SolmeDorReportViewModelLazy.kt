package solmedor.report

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplier that resolves SolmeDorReportViewModel from the owner's store through ViewModelResolver,
 * passing the optional qualifier, parameters and extras straight through.
 */
class SolmeDorReportViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val extras: Function0<*>?
) : () -> SolmeDorReportViewModel {
    override fun invoke(): SolmeDorReportViewModel {
        return ViewModelResolver.resolveViewModel(
            owner = owner,
            qualifier = qualifier,
            parameters = parameters,
            clazz = SolmeDorReportViewModel::class,
            extras = extras
        )
    }

}
