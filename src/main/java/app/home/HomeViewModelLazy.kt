package app.home

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver
import id.fendador.feature_installer.ui.home.HomeViewModel

class HomeViewModelLazy(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> HomeViewModel{

    /**
     * Each call creates through ViewModelResolver again; this class passes no extras and caches
     * nothing.
     */
    override fun invoke(): HomeViewModel =
        ViewModelResolver.resolveViewModel(
            storeOwner, qualifier, parameters, HomeViewModel::class)
}
