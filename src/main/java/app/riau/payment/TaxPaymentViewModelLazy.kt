package app.riau.payment

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier

internal class TaxPaymentViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> TaxPaymentViewModel {
    /**
     * Passes owner, qualifier and parameters to ViewModelResolver.resolveViewModel for TaxPaymentViewModel each time it is
     * invoked.
     */
    override fun invoke(): TaxPaymentViewModel = ViewModelResolver.resolveViewModel(owner, qualifier, parameters, TaxPaymentViewModel::class)
}
