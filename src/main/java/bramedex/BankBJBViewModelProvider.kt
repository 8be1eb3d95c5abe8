/*
 * Builds a BankBJBViewModel on demand by passing its store owner, optional qualifier and optional
 * parameter supplier to ViewModelResolver each time it is invoked.
 */
package bramedex

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import org.koin.core.qualifier.Qualifier

class BankBJBViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> Any?)?,
) : () -> BankBJBViewModel {
    override fun invoke(): BankBJBViewModel = ViewModelResolver.resolveViewModel(storeOwner, qualifier, parameters, BankBJBViewModel::class)
}
