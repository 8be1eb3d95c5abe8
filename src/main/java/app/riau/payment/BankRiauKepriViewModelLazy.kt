package app.riau.payment

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriViewModel
import org.koin.core.qualifier.Qualifier as a_2
import xe.c0_2

/**
 * Passes owner, qualifier and the parameters, which may be null, to c0_2.n for
 * BankRiauKepriViewModel on each invoke.
 */
internal class BankRiauKepriViewModelLazy(private val owner: ViewModelStoreOwner,
                                  private val qualifier: a_2,
                                  private val parameters: (() -> Any?)?) : () -> BankRiauKepriViewModel {
    override fun invoke(): BankRiauKepriViewModel =
        c0_2.n(owner, qualifier, BankRiauKepriViewModel::class, parameters)
}
