package app.riau.payment

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier as a_2
import xe.c0_2

internal class TaxPaymentViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: a_2,
    private val parameters: () -> Any?
) : () -> TaxPaymentViewModel {
    /**
     * Passes owner, qualifier and parameters to c0_2.n for TaxPaymentViewModel each time it is
     * invoked.
     */
    override fun invoke(): TaxPaymentViewModel = c0_2.n(
        owner,
        qualifier,
        TaxPaymentViewModel::class,
        parameters
    )
}
