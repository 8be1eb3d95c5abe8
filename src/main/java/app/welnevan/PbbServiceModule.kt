package app.welnevan

import androidx.lifecycle.SavedStateHandle
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import com.valdevel.feature_tax_object.ui.searchWelreTix.SearchWelreTixViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The view models of the PBB service request and tax object search screens. */
object PbbServiceModule {
    /**
     * The service request screen asks with `by viewModel()`, which hands no saved state over, so
     * its view model gets a fresh SavedStateHandle.
     */
    fun create(): Module = module {
        viewModel { WelneVanViewModel(SavedStateHandle(), get(), get(), get(), get()) }
        viewModel { SearchWelreTixViewModel(get()) }
    }
}
