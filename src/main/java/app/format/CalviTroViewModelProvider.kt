/*
 * Works as a function object that, when invoked, asks ViewModelResolver for a CalviTroViewModel
 * bound to the stored owner, passing the optional qualifier and parameters producer through
 * unchanged.
 */
package app.format

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver
import com.valdevel.feature_utils.ui.localGovt.CalviTroViewModel

/** Resolves the shared [CalviTroViewModel] for the captured owner. */
class CalviTroViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parameters: (() -> Any?)?
) : () -> CalviTroViewModel {
    override fun invoke(): CalviTroViewModel {
        val reference = CalviTroViewModel::class
        // The class reference tells the resolver which view model type to look up.
        return ViewModelResolver.resolveViewModel(owner, qualifier, parameters, reference)
    }
}
