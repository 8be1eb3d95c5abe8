/*
 * Each call resolves a NagariViewModel through ViewModelResolver from the stored owner, qualifier
 * and parameters. A null owner throws at the !! assertion.
 */
package app.invoice

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariViewModel
import org.koin.core.qualifier.Qualifier

class NagariViewModelProvider(
    private val owner: ViewModelStoreOwner?,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?

) : () -> NagariViewModel {
    override fun invoke(): NagariViewModel {
        return ViewModelResolver.resolveViewModel(owner!!, qualifier, parameters, NagariViewModel::class)
    }
}
