package bramedex

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import di.DependencyQualifier
import viewmodel.ViewModelResolver

/**
 * Resolves BankBJBViewModel for storeOwner and qualifier. The parameters are handed over
 * unevaluated.
 */
class BankBJBViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: DependencyQualifier,
    val parameters: () -> Any?,
) : () -> Any? {
    override fun invoke(): Any? = ViewModelResolver.resolve(
        storeOwner,
        qualifier,
        BankBJBViewModel::class,
        parameters,
    )
}
