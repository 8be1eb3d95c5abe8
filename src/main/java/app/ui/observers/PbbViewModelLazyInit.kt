/*
 * Resolves PbbViewModel on demand. Each invoke asks ViewModelResolver for it, scoped to the stored
 * ViewModelStoreOwner, with the given qualifier and parameter supplier. The result is returned
 * typed as Any?.
 */
package app.ui.observers

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

internal class PbbViewModelLazyInit(
    private val viewModelStore: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<Any?>?
) : Function0<Any?> {
    /**
     * qualifier and parameters may be null; they reach ViewModelResolver.resolveViewModel unchanged.
     */
    override fun invoke(): Any? {
        return ViewModelResolver.resolveViewModel(viewModelStore, qualifier, parameters, PbbViewModel::class)
    }
}
