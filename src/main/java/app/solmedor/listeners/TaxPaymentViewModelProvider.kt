package app.solmedor.listeners

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier as a_2
import app.viewmodel.ViewModelResolver

/**
 * The view model is looked up only when invoked, with the same fr, qualifier and parameters every
 * time.
 */
internal class TaxPaymentViewModelProvider(private val fr: s1_2, private val qualifier: a_2?, private val parameters: (() -> Any?)?) : () -> TaxPaymentViewModel {
    override fun invoke(): TaxPaymentViewModel = ViewModelResolver.resolveViewModel(fr, qualifier, parameters, TaxPaymentViewModel::class)
}
