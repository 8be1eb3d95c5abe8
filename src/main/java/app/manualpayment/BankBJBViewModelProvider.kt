package app.manualpayment

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import org.koin.core.qualifier.Qualifier
import xe.c0_2

class BankBJBViewModelProvider(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> BankBJBViewModel {
    /**
     * Every call goes to c0_2.n with the BankBJBViewModel class; nothing is cached here.
     */
    override fun invoke(): BankBJBViewModel {
        return c0_2.n(storeOwner, qualifier, BankBJBViewModel::class, ownerProducer)
    }
}
