/*
 * A no-argument function that produces TaxPaymentViewModel by passing its store owner, optional
 * Koin qualifier and parameters, plus the class, to ViewModelResolver.resolveViewModel.
 */
package app.payment.bankbali

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TaxPaymentViewModelFactory(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> TaxPaymentViewModel {
    override fun invoke(): TaxPaymentViewModel = ViewModelResolver.resolveViewModel(storeOwner, qualifier, parameters, TaxPaymentViewModel::class)
}
