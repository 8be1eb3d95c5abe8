/*
 * Resolves the same way as PrivaRaViewModelHolder. invoke forwards the owner, the qualifier and
 * the scope lambda, with the PrivaRaViewModel class, to ViewModelResolver and returns the untyped
 * result.
 */
package app.privara

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaViewModel
import app.viewmodel.ViewModelResolver

/**
 * Resolves the [PrivaRaViewModel] for the given owner.
 */
class PrivaRaViewModelProvider(val owner: ViewModelStoreOwner, val key: org.koin.core.qualifier.Qualifier?,
                                  val scope: () -> Any?) : () -> Any? {

    override fun invoke(): Any? =
            ViewModelResolver.resolveViewModel(owner, key, scope, PrivaRaViewModel::class)
}
