/*
 * Supplies OperationalHourViewModel by resolving it from the given ViewModelStoreOwner through
 * ViewModelResolver. The optional qualifier, parameters and extras are passed on unchanged, and
 * each invoke calls the resolver again.
 */
package solmedor.report

import com.valdevel.feature_common.ui.operational.OperationalHourViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver
import androidx.lifecycle.ViewModelStoreOwner

class OperationalHourViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
    private val extras: Function0<*>?
) : () -> OperationalHourViewModel {
    override fun invoke(): OperationalHourViewModel {
        return ViewModelResolver.resolveViewModel(
            owner = owner,
            qualifier = qualifier,
            parameters = parameters,
            clazz = OperationalHourViewModel::class,
            extras = extras
        )
    }

}
