package calvitro

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

/**
 * Same resolution as CalviTroViewModelLazy. Each call resolves again; nothing is cached here.
 */
class CalviTroViewModelLazyAlt(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> Any?)?
) : () -> CalviTroViewModel {

    override fun invoke(): CalviTroViewModel =
        ViewModelResolver.resolveViewModel(owner, qualifier, parametersProducer, CalviTroViewModel::class)
}
