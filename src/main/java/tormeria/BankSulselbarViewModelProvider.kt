package tormeria

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarViewModel
import org.koin.core.qualifier.Qualifier as a_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import xe.c0_2

/**
 * Lazy provider: the BankSulselbarViewModel is obtained from c0_2.n, passing owner, qualifier and
 * parameters unchanged, only when invoke runs.
 */
class BankSulselbarViewModelProvider(
    private val owner: s1_2,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?): Lambda<BankSulselbarViewModel>(0), kotlin.jvm.functions.Function0<BankSulselbarViewModel> {
    override fun invoke(): BankSulselbarViewModel {
        return c0_2.n(owner, qualifier, BankSulselbarViewModel::class, parameters)
    }
}
