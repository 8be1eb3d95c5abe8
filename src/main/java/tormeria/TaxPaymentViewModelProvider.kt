package tormeria

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier as a_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import xe.c0_2

/**
 * Lazy provider: the TaxPaymentViewModel is obtained from c0_2.n with the given owner, qualifier
 * and parameters only when invoke runs.
 */
class TaxPaymentViewModelProvider(
    private val owner: s1_2,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?): Lambda<TaxPaymentViewModel>(0), kotlin.jvm.functions.Function0<TaxPaymentViewModel> {
    override fun invoke(): TaxPaymentViewModel {
        return c0_2.n(owner, qualifier, TaxPaymentViewModel::class, parameters)
    }
}
