package app.registration

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.registration.RegistrationViewModel
import org.koin.core.qualifier.Qualifier as a_2
import xe.c0_2

/**
 * Lazily resolves a [RegistrationViewModel] scoped to the provided [owner].
 *
 */
class RegistrationViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: a_2,
    private val parameters: () -> Any?,
) : () -> RegistrationViewModel {

    /**
     * Each invocation calls c0_2.n with owner, qualifier and the class; parameters is passed
     * without being invoked.
     */
    override fun invoke(): RegistrationViewModel =
        c0_2.n(owner, qualifier, RegistrationViewModel::class, parameters)
}
