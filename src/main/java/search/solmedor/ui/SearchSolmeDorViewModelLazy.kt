package search.solmedor.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import common.CoroutineLauncher
import org.koin.core.qualifier.Qualifier as a_2

/**
 * Resolves the view model on every invoke. This class keeps no cached instance.
 */
class SearchSolmeDorViewModelLazy(private val storeOwner: ViewModelStoreOwner, private val qualifier : a_2, private val parameters: () -> Any): () -> Any {
    override fun invoke(): Any {
        return CoroutineLauncher.resolveViewModel(storeOwner, qualifier, SearchSolmeDorViewModel::class, parameters)
    }

}
