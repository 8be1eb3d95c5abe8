/*
 * Factory that resolves LoginViewModel through ViewModelResolver on each call, using the given
 * store owner, the optional Koin qualifier and the optional parameters.
 */
package feature.auth

import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier
import com.valdevel.feature_user.ui.login.LoginViewModel

class LoginViewModelProvider(
    val viewModelStore: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> Any)?,
) : () -> LoginViewModel {
    override fun invoke(): LoginViewModel {
        return ViewModelResolver.resolveViewModel(viewModelStore, qualifier, parameters, LoginViewModel::class)
    }
}
