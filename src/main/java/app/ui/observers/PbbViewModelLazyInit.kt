package app.ui.observers

import androidx.lifecycle.ViewModelStoreOwner as s1_2
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import org.koin.core.qualifier.Qualifier as a_2
import app.viewmodel.ViewModelResolver

internal class PbbViewModelLazyInit(
    private val viewModelStore: s1_2,
    private val qualifier: a_2?,
    private val parameters: Function0<Any?>?
) : Function0<Any?> {
    /**
     * qualifier and parameters may be null; they reach c0_2.n unchanged.
     */
    override fun invoke(): Any? {
        return ViewModelResolver.resolveViewModel(viewModelStore, qualifier, parameters, PbbViewModel::class)
    }
}
