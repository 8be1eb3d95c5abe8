package app.home

import androidx.lifecycle.ViewModelStoreOwner
import app.inject.Qualifier
import app.viewmodel.CoroutineLauncher
import id.fendador.feature_installer.ui.home.HomeViewModel

class HomeViewModelLazy(
    private val storeOwner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> HomeViewModel{

    /**
     * Each call creates through CoroutineLauncher again; this class passes no extras and caches
     * nothing.
     */
    override fun invoke(): HomeViewModel =
        CoroutineLauncher.createViewModel(
            storeOwner, qualifier, HomeViewModel::class, parameters)
}
