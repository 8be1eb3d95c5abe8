package app.di

import app.service.WelreTixRepository
import app.tax.usecase.WelreTixUseCaseImpl
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import usecase.TaxObjectUseCase

/**
 * The tax object screens (search, my objects, object detail, PBB): their use case and view models.
 * The APIs come from TaxReportModule.
 */
object TaxObjectModule {

    fun create(): Module = module {
        single { WelreTixUseCaseImpl(get(), get()) }
        single<WelreTixRepository> { get<WelreTixUseCaseImpl>() }
        single<TaxObjectUseCase> { get<WelreTixUseCaseImpl>() }
        viewModel { ManagementSolmeDorViewModel(get()) }
        viewModel { SearchSolmeDorViewModel(get(), get()) }
        viewModel { PbbViewModel(get()) }
    }
}
