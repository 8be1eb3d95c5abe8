package app.invoice

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariViewModel
import org.koin.core.qualifier.Qualifier as a_2

class NagariViewModelProvider(
    private val owner: s1_2?,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?

) : () -> NagariViewModel {
    /**
     * Passes owner, qualifier and parameters through unchanged and asks for NagariViewModel.
     */
    override fun invoke(): NagariViewModel {
        return ViewModelResolver.resolveViewModel(owner!!, qualifier, parameters, NagariViewModel::class)
    }
}
