package tormeria

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarViewModel
import org.koin.core.qualifier.Qualifier

/**
 * Lazy provider: the BankSulselbarViewModel is obtained from ViewModelResolver.resolveViewModel, passing owner, qualifier and
 * parameters unchanged, only when invoke runs.
 */
class BankSulselbarViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?): () -> BankSulselbarViewModel {
    override fun invoke(): BankSulselbarViewModel {
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, BankSulselbarViewModel::class)
    }
}
