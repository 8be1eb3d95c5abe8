package app.registration

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.registration.RegistrationViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

/**
 * Lazily resolves a [RegistrationViewModel] scoped to the provided [owner].
 *
 */
class RegistrationViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val parameters: () -> Any?,
) : () -> RegistrationViewModel {

    /**
     * Each invocation calls ViewModelResolver.resolveViewModel with owner, qualifier and the class; parameters is passed
     * without being invoked.
     */
    override fun invoke(): RegistrationViewModel =
        ViewModelResolver.resolveViewModel(owner, qualifier, parameters, RegistrationViewModel::class)
}
