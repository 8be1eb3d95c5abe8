package app.di

import androidx.lifecycle.SavedStateHandle
import app.network.api.SolmeDorApi
import app.network.api.WelreTixApi
import app.service.SymeVioListRepository
import datasource.TaxRemoteDataSource
import repository.TaxAttachmentRepositoryImpl
import app.service.SymeVioRepositoryHolder2
import app.tax.sync.TaxAttachmentRepository
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import taxusecase.TaxServicesUseCase

/**
 * The tax report screens: their APIs (every call names its full URL, on NetworkModule's Retrofit),
 * repositories, use case and view models.
 */
object TaxReportModule {

    fun create(): Module = module {
        single<SolmeDorApi> { get<Retrofit>().create(SolmeDorApi::class.java) }
        single<WelreTixApi> { get<Retrofit>().create(WelreTixApi::class.java) }
        single { TaxAttachmentRepository(get()) }
        single { SymeVioListRepository(get()) }
        single<TaxServicesUseCase> { get<SymeVioListRepository>() }
        single { SymeVioRepositoryHolder2(get(), get()) }
        single { TaxAttachmentRepositoryImpl(TaxRemoteDataSource(get())) }
        // The state view models get their SavedStateHandle as parameter; the others keep no state
        // and get a fresh one.
        viewModel { params -> VerificationSolmeDorReportViewModel(params.get(), get()) }
        viewModel { params -> SolmeDorReportViewModel(params.get(), get(), get(), get(), get()) }
        viewModel { SymeVioReportViewModel(SavedStateHandle(), get(), get()) }
        viewModel { MblbReportViewModel(SavedStateHandle(), get(), get()) }
    }
}
