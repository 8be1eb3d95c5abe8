package app.draft3

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_common.ui.draft.DraftViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

/**
 * Resolves the [DraftViewModel] for the given store owner.
 */
class DraftViewModelProvider(
    val storeOwner: ViewModelStoreOwner,
    val qualifier: Qualifier?,
    val parametersProducer: Function0<*>?
) : () -> DraftViewModel {
    /**
     * Both nullable arguments are passed through unchanged; a null qualifier or producer is left
     * for ViewModelResolver.resolveViewModel to handle.
     */
    override fun invoke(): DraftViewModel {
        return ViewModelResolver.resolveViewModel(
            this.storeOwner,
            this.qualifier,
            this.parametersProducer,
            DraftViewModel::class
        )
    }
}
