/*
 * A () -> BankBJBViewModel function that hands storeOwner, the Koin qualifier and the optional
 * parameter factory to ViewModelResolver. The lookup for BankBJBViewModel is therefore decided by
 * the resolver for that owner, each time the function is called.
 */
package app.manualpayment

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

class BankBJBViewModelProvider(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : () -> BankBJBViewModel {
    /**
     * Every call resolves the BankBJBViewModel held by storeOwner; nothing is cached here.
     */
    override fun invoke(): BankBJBViewModel {
        return ViewModelResolver.resolveViewModel(storeOwner, qualifier, parameters, BankBJBViewModel::class)
    }
}
