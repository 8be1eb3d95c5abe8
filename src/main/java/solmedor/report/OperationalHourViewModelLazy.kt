package solmedor.report

import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import qualifier.Qualifier
import resolver.ViewModelResolver
import ui.StoreOwner

/**
 * Supplier that resolves OperationalHourViewModel from the owner's store through
 * ViewModelResolver, passing the optional qualifier, parameters and extras straight through.
 */
class OperationalHourViewModelLazy(
    private val owner: StoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val extras: Function0<*>?
) : () -> OperationalHourViewModel {
    override fun invoke(): OperationalHourViewModel {
        return ViewModelResolver.resolve(
            owner = owner,
            qualifier = qualifier,
            parameters = parameters,
            kClass = OperationalHourViewModel::class,
            extras = extras
        )
    }

}
