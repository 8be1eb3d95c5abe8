package otp

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.otp.OtpViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier as a_2

class OtpViewModelProvider(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: a_2?,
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
