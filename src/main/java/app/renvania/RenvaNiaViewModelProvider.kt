package app.renvania

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

/**
 * Resolves RenvaNiaViewModel through ViewModelResolver with the stored owner, qualifier and
 * parameters, and only on invocation.
 */
class RenvaNiaViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> RenvaNiaViewModel {

    override fun invoke(): RenvaNiaViewModel {
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, RenvaNiaViewModel::class)
    }
}
