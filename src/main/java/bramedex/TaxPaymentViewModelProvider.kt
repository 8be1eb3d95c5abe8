package bramedex

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import di.DependencyQualifier
import viewmodel.ViewModelResolver

/**
 * Resolves TaxPaymentViewModel for storeOwner and qualifier. The parameters are handed over
 * unevaluated.
 */
class TaxPaymentViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: DependencyQualifier,
    val parameters: () -> Any?,
) : () -> Any? {
    override fun invoke(): Any? = ViewModelResolver.resolve(
        storeOwner,
        qualifier,
        TaxPaymentViewModel::class,
        parameters,
    )
}
