package app.payment

import app.banklampung.BankLampungUseCase
import app.banklampung.BankLampungUseCaseImpl
import app.nagari.NagariUseCase
import app.nagari.NagariUseCaseImpl
import app.network.api.InquiryApi
import app.riau.usecase.BankRiaukepriUseCase
import app.riau.usecase.BankRiaukepriUseCaseImpl
import app.service.InquiryGateway
import app.service.InquiryGatewayImpl
import app.sulselbar.usecase.BankSulselbarUseCase
import app.sulselbar.usecase.BankSulselbarUseCaseImpl
import app.tax.sync.InvoicePaymentRepository
import bankbjb.BankBjbUseCase
import bankbjb.BankBjbUseCaseImpl
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorViewModel
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import payment.PaymentApi
import payment.PaymentRepository
import payment.PaymentRepositoryImpl
import retrofit2.Retrofit
import usecase.BankBaliUseCase
import usecase.BankBaliUseCaseImpl
import usecase.BankKaltimtaraUseCase
import usecase.BankKaltimtaraUseCaseImpl

/**
 * The bill inquiry, the shared payment use cases, the banks' QRIS invoice use cases and the
 * payment screens' view models. The local government repository (CalviTroRepository) comes from
 * the local government module.
 */
object PaymentModule {
    fun create(): Module = module {
        single { get<Retrofit>().create(InquiryApi::class.java) }
        single { get<Retrofit>().create(QrisInvoiceApi::class.java) }
        single { get<Retrofit>().create(PaymentApi::class.java) }
        factory { InvoicePaymentRepository(get()) }
        factory<InquiryGateway> { InquiryGatewayImpl(get()) }
        factory<PaymentRepository> { PaymentRepositoryImpl(get()) }
        factory { QrisInvoiceRequest(get()) }
        factory<BankBaliUseCase> { BankBaliUseCaseImpl(get()) }
        factory<BankKaltimtaraUseCase> { BankKaltimtaraUseCaseImpl(get()) }
        factory<BankLampungUseCase> { BankLampungUseCaseImpl(get()) }
        factory<NagariUseCase> { NagariUseCaseImpl(get()) }
        factory<BankRiaukepriUseCase> { BankRiaukepriUseCaseImpl(get()) }
        factory<BankSulselbarUseCase> { BankSulselbarUseCaseImpl(get()) }
        factory<BankBjbUseCase> { BankBjbUseCaseImpl(get()) }
        viewModel { TaxPaymentViewModel(get(), get(), get()) }
        viewModel { BankBaliViewModel(get()) }
        viewModel { BankVelsatorViewModel(get()) }
        viewModel { BankLampungViewModel(get()) }
        viewModel { NagariViewModel(get()) }
        viewModel { BankRiauKepriViewModel(get()) }
        viewModel { BankSulselbarViewModel(get()) }
        viewModel { BankBJBViewModel(get()) }
        viewModel { com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel(get(), get()) }
    }
}
