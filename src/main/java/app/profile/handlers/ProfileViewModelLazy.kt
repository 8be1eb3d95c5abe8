/*
 * Hands the owner, qualifier, parameter factory and ProfileViewModel class to ViewModelResolver on
 * every invoke and returns whatever it resolves.
 */
package app.profile.handlers

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.profile.ProfileViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

/** Resolves the ProfileViewModel for the given owner. */
internal class ProfileViewModelLazy(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: Function0<*>?
) : () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel {
        val viewModelClass = ProfileViewModel::class
        // This class keeps no copy of the result between calls.
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, viewModelClass)
    }
}
