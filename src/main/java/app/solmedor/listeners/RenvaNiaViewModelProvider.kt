/*
 * Supplies a RenvaNiaViewModel on each invoke by passing the store owner, the optional Koin
 * qualifier, the optional parameter factory and the class to ViewModelResolver.resolveViewModel.
 */
package app.solmedor.listeners

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import org.koin.core.qualifier.Qualifier
import app.viewmodel.ViewModelResolver

internal class RenvaNiaViewModelProvider(private val fr: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?) : () -> RenvaNiaViewModel {
    override fun invoke(): RenvaNiaViewModel = ViewModelResolver.resolveViewModel(fr, qualifier, parameters, RenvaNiaViewModel::class)
}
