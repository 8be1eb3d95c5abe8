/*
 * Function object that resolves the verification view model through ViewModelResolver, for one
 * owner and Koin qualifier, each time it is invoked.
 */
package app.verification

import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import app.viewmodel.ViewModelResolver
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier

class VerificationViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier, private val parametersProvider: () -> Any?, private val extrasProvider: () -> Any?) : () -> VerificationSolmeDorReportViewModel {

    override fun invoke(): VerificationSolmeDorReportViewModel {
        // The two providers are passed through as functions; they are not called here.
        val viewModel = ViewModelResolver.resolveViewModel(owner, qualifier, parametersProvider, VerificationSolmeDorReportViewModel::class, extrasProvider)
        return viewModel
    }
}
