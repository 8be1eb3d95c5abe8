package app.welnevan

import androidx.lifecycle.viewmodel.CreationExtras
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import koin.ViewModelResolver
import owner.StoreOwner
import qualifier.Qualifier

/** Resolves the [OperationalHourViewModel] when first needed. */
class OperationalHourViewModelProvider(
    val storeOwner: StoreOwner,
    val qualifier: Qualifier?,
    val ownerProducer: () -> StoreOwner,
    val extrasProducer: () -> CreationExtras,
) : () -> OperationalHourViewModel {

    /**
     * Every invocation calls resolveViewModel again. Wrap the provider in lazy to resolve on first
     * use only. The producers are passed on without being called here.
     */
    override fun invoke(): OperationalHourViewModel = ViewModelResolver.resolveViewModel(
        storeOwner,
        qualifier,
        ownerProducer,
        OperationalHourViewModel::class,
        extrasProducer
    )
}
