/*
 * Supplies a CreateMyRequestViewModel on demand by passing the owner, optional qualifier,
 * parameters and extras to ViewModelResolver.resolveViewModel; nothing is stored, so every invoke
 * calls the resolver again.
 */
package app.home

import org.koin.core.qualifier.Qualifier
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel

class CreateMyRequestViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
    private val extras: (() -> Any?)?,
) : () -> CreateMyRequestViewModel {

    override fun invoke(): CreateMyRequestViewModel =
        ViewModelResolver.resolveViewModel(
            owner, qualifier, parameters, CreateMyRequestViewModel::class, extras)
}
