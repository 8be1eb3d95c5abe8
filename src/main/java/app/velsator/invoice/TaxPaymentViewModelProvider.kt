/*
 * Supplies TaxPaymentViewModel as a reusable function, passing its optional Koin qualifier and
 * owner producer to ViewModelResolver as given.
 */
package app.velsator.invoice

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Function object that obtains TaxPaymentViewModel through ViewModelResolver.resolveViewModel each
 * time it is invoked.
 */
class TaxPaymentViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val ownerProducer: (() -> Any?)?
) : () -> TaxPaymentViewModel {
    /**
     * Unlike the external data provider, no extras producer is passed, and the view model class is
     * given explicitly as TaxPaymentViewModel::class.
     */
    override operator fun invoke(): TaxPaymentViewModel =
        ViewModelResolver.resolveViewModel(storeOwner, qualifier, ownerProducer, TaxPaymentViewModel::class)
}
