package app.efd

import com.valdevel.feature_efd.ui.EFDViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Registers EFDViewModel as a factory made by the shared efdViewModelFactory (MerchantFragment
 * injects it).
 */
object EfdViewModelModule {
    fun create(): Module = module {
        factory<EFDViewModel> { parameters -> EfdViewModelFactory.efdViewModelFactory(this, parameters) }
    }
}
