package otp

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_user.ui.otp.OtpViewModel
import org.koin.core.qualifier.Qualifier as a_2
import xe.c0_2

class OtpViewModelProvider(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: a_2,
    private val parametersProvider: () -> Any?
) : () -> Any? {

    override fun invoke(): Any? =
        c0_2.n(
            storeOwner,
            qualifier,
            OtpViewModel::class,
            parametersProvider
        )
}
