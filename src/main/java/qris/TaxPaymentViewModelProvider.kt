/*
 * Supplies a TaxPaymentViewModel as a no-argument function: each invoke passes the stored owner,
 * optional qualifier and optional parameter factory to ViewModelResolver.resolveViewModel.
 */
package qris

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier

class TaxPaymentViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> TaxPaymentViewModel {

    override fun invoke(): TaxPaymentViewModel {
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, TaxPaymentViewModel::class)
    }
}
