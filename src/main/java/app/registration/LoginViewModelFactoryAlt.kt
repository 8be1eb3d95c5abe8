/*
 * Acts as a zero-argument function that yields a LoginViewModel by handing the stored owner,
 * qualifier and parameter supplier to ViewModelResolver.
 */
package app.registration

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.login.LoginViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

/**
 * Lazily resolves a [LoginViewModel] scoped to the given [owner].
 *
 */
class LoginViewModelFactoryAlt(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val parameters: () -> Any?,
) : () -> LoginViewModel {

    /**
     * Nothing is cached here, so each call goes back to ViewModelResolver.
     */
    override fun invoke(): LoginViewModel =
        ViewModelResolver.resolveViewModel(owner, qualifier, parameters, LoginViewModel::class)
}
