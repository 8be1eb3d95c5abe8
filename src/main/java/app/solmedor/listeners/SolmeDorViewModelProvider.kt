/*
 * Supplies a SolmeDorViewModel by passing the store owner, the optional qualifier, the class and
 * the optional parameters to CoroutineLauncher.resolveViewModel, whose argument order puts the
 * class before the parameters.
 */
package app.solmedor.listeners

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import org.koin.core.qualifier.Qualifier
import support.CoroutineLauncher

internal class SolmeDorViewModelProvider(private val fr: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: (() -> Any?)?) : () -> SolmeDorViewModel {
    override fun invoke(): SolmeDorViewModel = CoroutineLauncher.resolveViewModel(fr, qualifier, SolmeDorViewModel::class, parameters)
}
