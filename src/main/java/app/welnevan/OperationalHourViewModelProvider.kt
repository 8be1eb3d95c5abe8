/*
 * Builds an OperationalHourViewModel on demand by handing the stored owner, the optional Koin
 * qualifier, both producers and the class to ViewModelResolver.resolveViewModel.
 */
package app.welnevan

import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import app.viewmodel.ViewModelResolver
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier

/** Resolves the [OperationalHourViewModel] when first needed. */
class OperationalHourViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: () -> Any?,
) : () -> OperationalHourViewModel {

    /**
     * Each call repeats the resolver call, so whether an existing instance is reused is up to the
     * resolver.
     */
    override fun invoke(): OperationalHourViewModel = ViewModelResolver.resolveViewModel(
        storeOwner,
        qualifier,
        ownerProducer,
        OperationalHourViewModel::class,
        extrasProducer
    )
}
