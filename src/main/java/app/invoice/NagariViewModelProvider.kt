package app.invoice

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariViewModel
import org.koin.core.qualifier.Qualifier as a_2
import kotlin.jvm.functions.Function0

class NagariViewModelProvider(
    private val owner: s1_2?,
    private val qualifier: a_2?,
    private val parameters: Function0<*>?
) :
    Function0<Any?> {
    /**
     * Passes owner, qualifier and parameters through unchanged and asks for NagariViewModel.
     */
    override fun invoke(): NagariViewModel? {
        return xe.c0_2.n(owner, qualifier,
            NagariViewModel::class, parameters
        )
    }
}
