/*
 * Creates an OperationalHourViewModel whenever it is invoked, by delegating to ViewModelResolver.
 * It forwards the store owner, the optional qualifier, the parameter producer and the optional
 * extras producer as given, which makes it usable as a lazy initializer function.
 */
package app.tornetra.report

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel

internal class OperationalHourViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parametersProducer: () -> Any?,
    private val extrasProducer: (() -> Any?)?
) : () -> OperationalHourViewModel {
    override fun invoke(): OperationalHourViewModel {
                return ViewModelResolver.resolveViewModel<OperationalHourViewModel>(owner, qualifier, parametersProducer, OperationalHourViewModel::class, extrasProducer)
            }
}
