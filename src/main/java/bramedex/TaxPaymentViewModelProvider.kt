/*
 * Builds a TaxPaymentViewModel on demand by passing its store owner, optional qualifier and
 * optional parameter supplier to ViewModelResolver on every call.
 */
package bramedex

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier

class TaxPaymentViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> Any?)?,
) : () -> TaxPaymentViewModel {
    override fun invoke(): TaxPaymentViewModel = ViewModelResolver.resolveViewModel(storeOwner, qualifier, parameters, TaxPaymentViewModel::class)
}
