/*
 * Defers the lookup of a SymeVioReportViewModel. Each invoke passes the owner, the optional
 * qualifier, and the parameters and extras suppliers unchanged to resolveViewModel, and returns
 * its untyped result.
 */
package symevio.report.ui

import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver.resolveViewModel

class SymeVioViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: () -> Any?,
    private val extras: () -> Any?,
) : () -> Any? {
    override fun invoke(): Any? = resolveViewModel(owner, qualifier, parameters, SymeVioReportViewModel::class, extras)
}
