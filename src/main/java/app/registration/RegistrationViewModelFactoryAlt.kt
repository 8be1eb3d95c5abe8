package app.registration

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.registration.RegistrationViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

/**
 * Lazily resolves a [RegistrationViewModel] scoped to the provided [owner].
 *
 */
class RegistrationViewModelFactoryAlt(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val parameters: () -> Any?,
) : () -> RegistrationViewModel {

    /**
     * Nothing is cached here, so every call goes through ViewModelResolver.resolveViewModel; parameters is passed as a
     * function.
     */
    override fun invoke(): RegistrationViewModel =
        ViewModelResolver.resolveViewModel(owner, qualifier, parameters, RegistrationViewModel::class)
}
