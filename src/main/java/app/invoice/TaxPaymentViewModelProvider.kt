/*
 * Each call resolves a TaxPaymentViewModel through ViewModelResolver using the stored owner,
 * qualifier and parameter supplier. A null owner throws at the !! assertion.
 */
package app.invoice

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier

class TaxPaymentViewModelProvider(
    private val owner: ViewModelStoreOwner?,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?

) : () -> TaxPaymentViewModel {
    override fun invoke(): TaxPaymentViewModel {
        return ViewModelResolver.resolveViewModel(owner!!, qualifier, parameters, TaxPaymentViewModel::class)
    }
}
