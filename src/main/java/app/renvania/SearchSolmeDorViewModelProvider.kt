/*
 * Wraps resolution of SearchSolmeDorViewModel as a no-argument function, so it can be passed
 * wherever such a producer is expected. Each call resolves again; whether that returns a shared
 * instance is up to the resolver.
 */
package app.renvania

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import common.CoroutineLauncher
import org.koin.core.qualifier.Qualifier

/**
 * Resolves SearchSolmeDorViewModel through CoroutineLauncher with the stored owner, qualifier and
 * parameters, deferred until invoked.
 */
class SearchSolmeDorViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>,
) : () -> SearchSolmeDorViewModel {

    override fun invoke(): SearchSolmeDorViewModel {
        // The type argument and the class reference name the same type; parameters is forwarded as
        // a function without being invoked here.
        return CoroutineLauncher.resolveViewModel<SearchSolmeDorViewModel>(
            owner,
            qualifier,
            SearchSolmeDorViewModel::class,
            parameters
        )
    }
}
