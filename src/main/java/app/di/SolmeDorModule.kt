package app.di

import app.tax.usecase.NonPbbUseCaseImpl
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import domain.NonPbbUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import usecase.TaxPaymentUseCase

/** The non-PBB object detail: its reports and bills use case and its view model. */
object SolmeDorModule {

    fun create(): Module = module {
        factory { NonPbbUseCaseImpl(get(), get(), get()) }
        factory<NonPbbUseCase> { get<NonPbbUseCaseImpl>() }
        factory<TaxPaymentUseCase> { get<NonPbbUseCaseImpl>() }
        viewModel { SolmeDorViewModel(get(), get(), get(), get()) }
    }
}
