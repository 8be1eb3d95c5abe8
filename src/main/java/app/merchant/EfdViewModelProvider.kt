package app.merchant

import androidx.lifecycle.ViewModelStoreOwner
import com.valdevel.feature_efd.ui.EFDViewModel
import xe.c0_2

/**
 * Nothing is cached here, so every invoke call performs a fresh lookup.
 */
class EfdViewModelProvider(
    val owner: ViewModelStoreOwner,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: Function0<Any?>?
) : Function0<EFDViewModel> {
    override fun invoke(): EFDViewModel = c0_2.n(owner, qualifier, EFDViewModel::class, parameters)
}
