package app.riau.payment

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Passes owner, qualifier and the parameters, which may be null, to ViewModelResolver.resolveViewModel for
 * BankRiauKepriViewModel on each invoke.
 */
internal class BankRiauKepriViewModelLazy(private val owner: ViewModelStoreOwner,
                                  private val qualifier: Qualifier?,
                                  private val parameters: (() -> Any?)?) : () -> BankRiauKepriViewModel {
    override fun invoke(): BankRiauKepriViewModel =
        ViewModelResolver.resolveViewModel(owner, qualifier, parameters, BankRiauKepriViewModel::class)
}
