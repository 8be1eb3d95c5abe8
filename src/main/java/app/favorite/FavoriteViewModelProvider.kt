/*
 * Supplies FavoriteViewModel as a function object: each call asks ViewModelResolver for the
 * instance tied to owner, passing the optional Koin qualifier and parameters.
 */
package app.favorite

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import app.viewmodel.ViewModelResolver
import org.koin.core.qualifier.Qualifier

class FavoriteViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?) : () -> FavoriteViewModel {

    override fun invoke(): FavoriteViewModel = ViewModelResolver.resolveViewModel(owner, qualifier, parameters, FavoriteViewModel::class)
}
