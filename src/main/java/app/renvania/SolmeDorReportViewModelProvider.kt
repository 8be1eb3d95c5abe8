/*
 * Wraps resolution of SolmeDorReportViewModel in a no-argument function and defers it until
 * called. Both the fixed owner and an owner-producing function are handed to the resolver.
 */
package app.renvania

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import common.ViewModelResolver
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner

class SolmeDorReportViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<*>,
    private val parameters: Function0<*>,
) : () -> SolmeDorReportViewModel {

    /**
     * ownerProducer and parameters are forwarded uninvoked, so the resolver decides whether and
     * when to call them.
     */
    override fun invoke(): SolmeDorReportViewModel {
        return ViewModelResolver.resolveViewModel<SolmeDorReportViewModel>(
            owner,
            qualifier,
            ownerProducer,
            SolmeDorReportViewModel::class,
            parameters
        )
    }
}
