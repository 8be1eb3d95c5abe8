package calvitro

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a new CalviTroViewModel through CoroutineLauncher on every call. Owner, qualifier and
 * parameters are passed on unchanged.
 */
class CalviTroViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> Any?)?
) : () -> CalviTroViewModel {

    override fun invoke(): CalviTroViewModel =
        ViewModelResolver.resolveViewModel(owner, qualifier, parametersProducer, CalviTroViewModel::class)
}
