/*
 * Defers creation of an ExternalDataViewModel until it is invoked. Each call then asks
 * ViewModelResolver for the ExternalDataViewModel class, passing on the store owner, qualifier,
 * parameters and extras producer.
 */
package app.group

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel

/** Lazily resolves the ExternalDataViewModel. */
class ExternalDataViewModelLazy(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<Any?>?,
    private val extrasProducer: Function0<Any?>?,
) : Function0<ExternalDataViewModel> {

    override fun invoke(): ExternalDataViewModel {
        // The qualifier and both producers may be null and are handed over as they are.
        return ViewModelResolver.resolveViewModel(
            storeOwner,
            qualifier,
            parameters,
            ExternalDataViewModel::class,
            extrasProducer,
        )
    }
}
