package app.favorite

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_garrodor.ui.favorite.FavoriteViewModel
import launcher.CoroutineLauncher
import qualifier.Qualifier

class FavoriteViewModelProvider(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?) {

    /**
     * Resolves a FavoriteViewModel for owner; a null qualifier or null parameters are passed on as
     * they are.
     */
    fun invoke(): FavoriteViewModel = CoroutineLauncher.resolveViewModel(owner, qualifier, FavoriteViewModel::class, parameters)
}
