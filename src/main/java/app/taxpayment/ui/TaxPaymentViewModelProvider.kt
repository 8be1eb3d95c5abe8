package app.taxpayment.ui

import androidx.lifecycle.ViewModelStoreOwner
import app.coroutine.CoroutineLauncher
import app.di.koin.KoinQualifier
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import kotlin.jvm.functions.Function0

class TaxPaymentViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: KoinQualifier?,
    private val parameters: Function0<*>?
) : Function0<TaxPaymentViewModel> {

    /**
     * Resolves the view model from the owner's store with the given qualifier and parameters;
     * either may be null.
     */
    override fun invoke(): TaxPaymentViewModel {
        val viewModelClass = TaxPaymentViewModel::class
        return CoroutineLauncher.resolveViewModel(owner, qualifier, viewModelClass, parameters)
    }
}
