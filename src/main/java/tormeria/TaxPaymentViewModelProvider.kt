package tormeria

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Lazy provider: the TaxPaymentViewModel is obtained from ViewModelResolver.resolveViewModel with the given owner, qualifier
 * and parameters only when invoke runs.
 */
class TaxPaymentViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?): () -> TaxPaymentViewModel {
    override fun invoke(): TaxPaymentViewModel {
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, TaxPaymentViewModel::class)
    }
}
