/*
 * Supplies an OperationalHourViewModel on demand by passing the owner, optional qualifier,
 * parameters and extras to ViewModelResolver.resolveViewModel; nothing is stored, so every invoke
 * calls the resolver again.
 */
package app.home

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel

class OperationalHourViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
    private val extras: (() -> Any?)?,
) : () -> OperationalHourViewModel {

    override fun invoke(): OperationalHourViewModel =
        ViewModelResolver.resolveViewModel(
            owner, qualifier, parameters, OperationalHourViewModel::class, extras)
}
