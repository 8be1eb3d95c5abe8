/*
 * Works as a no-argument function that yields a TaxPaymentViewModel: each call hands the stored
 * owner, the nullable qualifier and the optional parameters producer to ViewModelResolver together
 * with the target class.
 */
package app.format

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel

/** Resolves the shared [TaxPaymentViewModel] for the captured owner. */
class TaxPaymentViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> Any?)?
) : () -> TaxPaymentViewModel {
    override fun invoke(): TaxPaymentViewModel {
        val reference = TaxPaymentViewModel::class
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, reference)
    }
}
