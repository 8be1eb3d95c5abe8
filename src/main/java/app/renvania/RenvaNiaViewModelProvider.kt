package app.renvania

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import common.CoroutineLauncher
import di.Qualifier

/**
 * Resolves RenvaNiaViewModel through CoroutineLauncher with the stored owner, qualifier and
 * parameters, and only on invocation.
 */
class RenvaNiaViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>,
) : () -> RenvaNiaViewModel {

    override fun invoke(): RenvaNiaViewModel {
        return CoroutineLauncher.resolveViewModel<RenvaNiaViewModel>(
            owner,
            qualifier,
            RenvaNiaViewModel::class,
            parameters
        )
    }
}
