package app.registration

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.login.LoginViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

/** Lazily resolves a [LoginViewModel] scoped to the given [owner].
 */
class LoginViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val parameters: () -> Any?,
) : () -> LoginViewModel {

    /**
     * Each call asks ViewModelResolver.resolveViewModel for the instance; parameters is handed over without being invoked
     * here.
     */
    override fun invoke(): LoginViewModel =
        ViewModelResolver.resolveViewModel(owner, qualifier, parameters, LoginViewModel::class)
}
