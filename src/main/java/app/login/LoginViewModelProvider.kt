/*
 * Resolves a LoginViewModel for the given owner, qualifier and parameter supplier through
 * ViewModelResolver, and repeats the lookup on each invocation.
 */
package app.login

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.login.LoginViewModel
import app.viewmodel.ViewModelResolver

internal class LoginViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: org.koin.core.qualifier.Qualifier?, val parameters: () -> Any?) : () -> LoginViewModel {
    override fun invoke(): LoginViewModel {
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, LoginViewModel::class)
    }
}
