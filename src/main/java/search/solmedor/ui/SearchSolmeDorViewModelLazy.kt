/*
 * Resolves SearchSolmeDorViewModel through ViewModelResolver on each invoke, using the given store
 * owner, Koin qualifier and optional parameters. As a () -> SearchSolmeDorViewModel, it can be the
 * initializer of a lazy property.
 */
package search.solmedor.ui

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

class SearchSolmeDorViewModelLazy(private val storeOwner: ViewModelStoreOwner, private val qualifier : Qualifier?, private val parameters: (() -> Any)?): () -> SearchSolmeDorViewModel {
    override fun invoke(): SearchSolmeDorViewModel {
        return ViewModelResolver.resolveViewModel(storeOwner, qualifier, parameters, SearchSolmeDorViewModel::class)
    }

}
