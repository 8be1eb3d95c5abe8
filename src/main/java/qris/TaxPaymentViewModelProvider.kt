package qris

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier as a_2

/**
 * Each call passes owner, the nullable qualifier and the parameters function, unevaluated, with
 * the view model class.
 */
class TaxPaymentViewModelProvider(
    private val owner: s1_2,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> TaxPaymentViewModel {

    override fun invoke(): TaxPaymentViewModel {
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, TaxPaymentViewModel::class)
    }
}
