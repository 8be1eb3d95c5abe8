package app.velsator.invoice

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier as a_2

/**
 * Function object that obtains TaxPaymentViewModel through ViewModelResolver.resolveViewModel each
 * time it is invoked.
 */
class TaxPaymentViewModelProvider(
    val storeOwner: s1_2,
    val qualifier: a_2?,
    val ownerProducer: (() -> Any?)?
) : () -> TaxPaymentViewModel {
    override operator fun invoke(): TaxPaymentViewModel =
        ViewModelResolver.resolveViewModel(storeOwner, qualifier, ownerProducer, TaxPaymentViewModel::class)
}
