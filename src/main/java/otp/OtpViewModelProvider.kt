/*
 * Resolves an OtpViewModel through ViewModelResolver for the given store owner, optional Koin
 * qualifier and optional parameters. Each invoke delegates the lookup, so an instance can serve as
 * a () -> OtpViewModel factory.
 */
package otp

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.otp.OtpViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

class OtpViewModelProvider(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parametersProvider: (() -> Any?)?
) : () -> OtpViewModel {

    override fun invoke(): OtpViewModel =
        ViewModelResolver.resolveViewModel(
            storeOwner,
            qualifier,
            parametersProvider,
            OtpViewModel::class
        )
}
