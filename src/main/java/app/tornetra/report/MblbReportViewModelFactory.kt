/*
 * Resolves an MblbReportViewModel through ViewModelResolver on every invocation. The store owner,
 * the optional qualifier, the parameter producer and the optional extras producer are passed
 * through unchanged, so an instance can be used as a deferred initializer.
 */
package app.tornetra.report

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel

internal class MblbReportViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parametersProducer: () -> Any?,
    private val extrasProducer: (() -> Any?)?
) : () -> MblbReportViewModel {
    override fun invoke(): MblbReportViewModel {
                return ViewModelResolver.resolveViewModel<MblbReportViewModel>(owner, qualifier, parametersProducer, MblbReportViewModel::class, extrasProducer)
            }
}
