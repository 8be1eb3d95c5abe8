/*
 * Supplies a BankLampungViewModel as a no-argument function: each invoke hands the stored owner,
 * optional qualifier and optional parameter factory to ViewModelResolver.resolveViewModel.
 */
package qris

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungViewModel
import org.koin.core.qualifier.Qualifier

class BankLampungViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> BankLampungViewModel {

    override fun invoke(): BankLampungViewModel {
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, BankLampungViewModel::class)
    }
}
