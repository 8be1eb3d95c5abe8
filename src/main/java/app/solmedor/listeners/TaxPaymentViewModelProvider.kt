/*
 * Supplies a TaxPaymentViewModel on each invoke by passing the store owner, the optional Koin
 * qualifier, the optional parameter factory and the class to ViewModelResolver.resolveViewModel.
 */
package app.solmedor.listeners

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

internal class TaxPaymentViewModelProvider(private val fr: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?) : () -> TaxPaymentViewModel {
    override fun invoke(): TaxPaymentViewModel = ViewModelResolver.resolveViewModel(fr, qualifier, parameters, TaxPaymentViewModel::class)
}
