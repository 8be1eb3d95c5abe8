package velsator

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Gives the BankVelsatorViewModel held by [owner], created through Koin on first use.
 */
class BankVelsatorViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> BankVelsatorViewModel {
    override fun invoke(): BankVelsatorViewModel =
        ViewModelResolver.resolveViewModel(owner, qualifier, parameters, BankVelsatorViewModel::class)
}
