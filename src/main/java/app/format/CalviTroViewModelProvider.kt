package app.format

import androidx.lifecycle.ViewModelStoreOwner
import app.qualifier.Qualifier
import app.support.CoroutineLauncher
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel

/** Resolves the shared [CalviTroViewModel] for the captured owner. */
class CalviTroViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> Any?)?
) : () -> Any? {
    /**
     * Resolves the shared view model on each call, passing the captured qualifier and parameters,
     * which may be null.
     */
    override fun invoke(): Any? {
        val reference = CalviTroViewModel::class
        return CoroutineLauncher.resolveSharedViewModel(owner, qualifier, reference, parameters)
    }
}
