package app.login

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.login.LoginViewModel
import viewmodels.CoroutineLauncher

/**
 * Each call resolves LoginViewModel from the owner, with the qualifier and a lazily supplied
 * parameter.
 */
internal class LoginViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: org.koin.core.qualifier.Qualifier?, val parameters: () -> Any?) : () -> LoginViewModel {
    override fun invoke(): LoginViewModel {
        return CoroutineLauncher.resolveViewModel(owner, qualifier, LoginViewModel::class, parameters)
    }
}
