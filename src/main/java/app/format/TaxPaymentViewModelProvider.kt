package app.format

import androidx.lifecycle.ViewModelStoreOwner
import app.qualifier.Qualifier
import app.support.CoroutineLauncher
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel

/** Resolves the shared [TaxPaymentViewModel] for the captured owner. */
class TaxPaymentViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> Any?)?
) : () -> Any? {
    /**
     * Resolves the shared view model on each call; the captured qualifier and parameters go
     * through and may be null.
     */
    override fun invoke(): Any? {
        val reference = TaxPaymentViewModel::class
        return CoroutineLauncher.resolveSharedViewModel(owner, qualifier, reference, parameters)
    }
}
