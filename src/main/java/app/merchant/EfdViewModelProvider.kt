/*
 * Wraps EFDViewModel lookup as a no-argument function: each invoke hands the stored owner,
 * optional Koin qualifier and parameter supplier straight to ViewModelResolver.resolveViewModel.
 */
package app.merchant

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_efd.ui.EFDViewModel
import app.viewmodel.ViewModelResolver

class EfdViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<Any?>?
) : Function0<EFDViewModel> {
    override fun invoke(): EFDViewModel = ViewModelResolver.resolveViewModel(owner, qualifier, parameters, EFDViewModel::class)
}
