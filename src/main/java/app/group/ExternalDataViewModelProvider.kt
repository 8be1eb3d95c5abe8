/*
 * Wraps a view model lookup as a no-argument function: each invoke asks ViewModelResolver for
 * ExternalDataViewModel and passes along the store owner, Koin qualifier, owner producer and
 * extras producer given at construction.
 */
package app.group

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_garrodor.ui.create.ExternalDataViewModel
import org.koin.core.qualifier.Qualifier

class ExternalDataViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: Qualifier,
    val ownerProducer: () -> Any?,
    val extrasProducer: () -> Any?
) : () -> ExternalDataViewModel {
    override operator fun invoke(): ExternalDataViewModel = ViewModelResolver.resolveViewModel<ExternalDataViewModel>(
        storeOwner,
        qualifier,
        ownerProducer,
        ExternalDataViewModel::class,
        extrasProducer
    )
}
