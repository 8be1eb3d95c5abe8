/*
 * Works as a no-argument function that resolves a SolmeDorReportViewModel through the app.support
 * resolver, forwarding the owner, nullable qualifier, optional owner producer and parameters
 * producer, and returning the result typed as Any?.
 */
package mydetail

import androidx.lifecycle.ViewModelStoreOwner
import app.qualifier.Qualifier
import app.support.ViewModelResolver
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel

/** Resolves the [SolmeDorReportViewModel] for the captured owner. */
class SolmeDorReportViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val ownerProducer: (() -> Any?)?,
    val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? {
        val reference = SolmeDorReportViewModel::class
        return ViewModelResolver.resolveViewModel(owner, qualifier, ownerProducer, reference, parameters)
    }
}
