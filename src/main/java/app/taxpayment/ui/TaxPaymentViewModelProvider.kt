/*
 * Supplies a TaxPaymentViewModel when invoked. It passes the stored store owner, the optional Koin
 * qualifier, the optional parameter supplier and the view model class to
 * ViewModelResolver.resolveViewModel.
 */
package app.taxpayment.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel

class TaxPaymentViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : Function0<TaxPaymentViewModel> {

    override fun invoke(): TaxPaymentViewModel {
        val viewModelClass = TaxPaymentViewModel::class
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, viewModelClass)
    }
}
