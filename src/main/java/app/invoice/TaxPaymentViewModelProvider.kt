package app.invoice

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier as a_2
import kotlin.jvm.functions.Function0

class TaxPaymentViewModelProvider(
    private val owner: s1_2?,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) :
    Function0<Any?> {
    /**
     * Passes owner, qualifier and parameters through unchanged and asks for TaxPaymentViewModel.
     */
    override fun invoke(): TaxPaymentViewModel? {
        return xe.c0_2.n(owner, qualifier,
            TaxPaymentViewModel::class, parameters
        )
    }
}
