/*
 * Builds one of nineteen tax object view models, chosen by an integer fixed when the instance is
 * made. The private constructor means the only instances are the nineteen companion fields, which
 * hold indices 0 through 18. welreTixViewModelModule passes each field to zj.b_2 together with one
 * view model class. When invoke runs, it ignores its parameters and builds the view model for its
 * index, taking every constructor argument from scope.a with that argument's class. Because invoke
 * returns Any, the compiler never checks that a field's index builds the class it is registered
 * with.
 */
package app.injection.secondary

import androidx.lifecycle.z0_2
import app.api.ApiHolder
import app.inquiry.InquiryRepository
import app.payment.PaymentRepository
import app.payment.bali.BankBaliUseCase
import app.payment.bjb.BankBjbUseCase
import app.payment.velsator.BankVelsatorUseCase
import app.payment.lampung.BankLampungUseCase
import app.payment.nagari.NagariUseCase
import app.payment.riaukepri.BankRiauKepriUseCase
import app.payment.sulselbar.BankSulselbarUseCase
import app.profile.CalviTroRepository
import app.service.SymeVioRepositoryHolder2
import app.service.InquiryGateway
import app.service.WelreTixRepository
import app.session.ApiClientHolder
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportViewModel
import com.valdevel.feature_tax_object.ui.solmeDor.searchSolmeDor.SearchSolmeDorViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankVelsator.BankVelsatorViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankLampung.BankLampungViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankNagari.NagariViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankRiauKepri.BankRiauKepriViewModel
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarViewModel
import com.valdevel.feature_tax_object.ui.payment.renvaNia.RenvaNiaViewModel
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentViewModel
import com.valdevel.feature_tax_object.ui.payment.va.bankBjb.BankBJBViewModel
import com.valdevel.feature_tax_object.ui.pbb.detail.PbbViewModel
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel
import com.valdevel.feature_tax_object.ui.searchWelreTix.SearchWelreTixViewModel

// One shared class for all tax object view model definitions; the index selects which one is built.
internal class WelreTixViewModelFactory private constructor(
    private val factoryIndex: Int,
) : Function2<gk.b_2, dk.b_2, Any> {

    /**
     * Each field holds only its final index, so one shared instance can serve every call for its
     * class.
     */
    companion object {
        /**
         * The module refers to these fields by name, never by number, so an index change matters
         * only if the when branches in invoke change with it.
         */
        val solmeDorReportViewModelFactory = WelreTixViewModelFactory(0)
        val verificationSolmeDorReportViewModelFactory = WelreTixViewModelFactory(1)
        val renvaNiaViewModelFactory = WelreTixViewModelFactory(2)
        val nagariViewModelFactory = WelreTixViewModelFactory(3)
        val bankBaliViewModelFactory = WelreTixViewModelFactory(4)
        val bankLampungViewModelFactory = WelreTixViewModelFactory(5)
        val bankSulselbarViewModelFactory = WelreTixViewModelFactory(6)
        val bankRiauKepriViewModelFactory = WelreTixViewModelFactory(7)
        val bankVelsatorViewModelFactory = WelreTixViewModelFactory(8)
        val bankBjbViewModelFactory = WelreTixViewModelFactory(9)
        val searchWelreTixViewModelFactory = WelreTixViewModelFactory(10)
        val solmeDorViewModelFactory = WelreTixViewModelFactory(11)
        val pbbViewModelFactory = WelreTixViewModelFactory(12)
        val symeVioReportViewModelFactory = WelreTixViewModelFactory(13)
        val mblbReportViewModelFactory = WelreTixViewModelFactory(14)
        val searchSolmeDorViewModelFactory = WelreTixViewModelFactory(15)
        val managementSolmeDorViewModelFactory = WelreTixViewModelFactory(16)
        val taxPaymentViewModelFactory = WelreTixViewModelFactory(17)
        /**
         * If a branch for 18 is ever added above else, this field must move to an index with no
         * branch. Otherwise WelneVanViewModel can no longer be built.
         */
        val welneVanViewModelFactory = WelreTixViewModelFactory(18)
    }

    /**
     * Each call constructs a new view model. Every argument comes from scope.a with null in its
     * first and third positions and the argument's class in the middle.
     */
    override fun invoke(scope: gk.b_2, parameters: dk.b_2): Any {
        // Any index outside 0..17, including 18, falls through to the else arm and builds
        // WelneVanViewModel. A new view model therefore needs its own companion index and its
        // own branch above else. Otherwise it silently gets a WelneVanViewModel.
        return when (factoryIndex) {
            // Arguments are passed by name, so their order here need not follow the constructor's
            // declared parameter order.
            0 -> SolmeDorReportViewModel(
                savedStateHandle = scope.a(null, z0_2::class, null),
                symeVioRepositoryHolder = scope.a(null, SymeVioRepositoryHolder2::class, null),
                calviTroRepository = scope.a(null, CalviTroRepository::class, null),
                welreTixRepository = scope.a(null, WelreTixRepository::class, null),
                paymentRepository = scope.a(null, PaymentRepository::class, null)
            )

            // This takes the same z0_2 and SymeVioRepositoryHolder2 as branch 0, without the
            // local government, tax object or payment repositories.
            1 -> VerificationSolmeDorReportViewModel(
                savedStateHandle = scope.a(null, z0_2::class, null),
                symeVioRepositoryHolder = scope.a(null, SymeVioRepositoryHolder2::class, null),
            )

            // Both this branch and branch 11 take InquiryRepository and InquiryGateway. This one
            // adds PaymentRepository, where 11 adds ApiHolder and WelreTixRepository.
            2 -> RenvaNiaViewModel(
                inquiryRepository = scope.a(null, InquiryRepository::class, null),
                inquiryGateway = scope.a(null, InquiryGateway::class, null),
                paymentRepository = scope.a(null, PaymentRepository::class, null)
            )
            // Branches 3 through 9 share one shape: a single useCase argument whose class matches
            // the bank in the view model's name, as NagariUseCase does for NagariViewModel here.
            3 -> NagariViewModel(
                useCase = scope.a(null, NagariUseCase::class, null)
            )
            4 -> BankBaliViewModel(
                useCase = scope.a(null, BankBaliUseCase::class, null)
            )
            5 -> BankLampungViewModel(
                useCase = scope.a(null, BankLampungUseCase::class, null)
            )
            6 -> BankSulselbarViewModel(
                useCase = scope.a(null, BankSulselbarUseCase::class, null)
            )
            7 -> BankRiauKepriViewModel(
                useCase = scope.a(null, BankRiauKepriUseCase::class, null)
            )
            8 -> BankVelsatorViewModel(
                useCase = scope.a(null, BankVelsatorUseCase::class, null)
            )
            // BankBJBViewModel comes from the va package rather than the qris packages of branches
            // 3 to 8, yet it is built the same way.
            9 -> BankBJBViewModel(
                useCase = scope.a(null, BankBjbUseCase::class, null)
            )
            // Branches 10, 12 and 16 all need WelreTixRepository and nothing else.
            10 -> SearchWelreTixViewModel(
                welreTixRepository = scope.a(null, WelreTixRepository::class, null)
            )
            // Only this branch takes ApiHolder, and only the else branch takes ApiClientHolder.
            11 -> SolmeDorViewModel(
                apiHolder = scope.a(null, ApiHolder::class, null),
                inquiryRepository = scope.a(null, InquiryRepository::class, null),
                inquiryGateway = scope.a(null, InquiryGateway::class, null),
                welreTixRepository = scope.a(null, WelreTixRepository::class, null)
            )
            12 -> PbbViewModel(
                welreTixRepository = scope.a(null, WelreTixRepository::class, null)
            )
            // Branches 13 and 14 request the same four classes and differ only in the class they
            // build. A wrong index on either companion field therefore yields the other view model
            // with no error at build time.
            13 -> SymeVioReportViewModel(
                savedStateHandle = scope.a(null, z0_2::class, null),
                welreTixRepository = scope.a(null, WelreTixRepository::class, null),
                symeVioRepositoryHolder = scope.a(null, SymeVioRepositoryHolder2::class, null),
                paymentRepository = scope.a(null, PaymentRepository::class, null)
            )
            14 -> MblbReportViewModel(
                savedStateHandle = scope.a(null, z0_2::class, null),
                welreTixRepository = scope.a(null, WelreTixRepository::class, null),
                symeVioRepositoryHolder = scope.a(null, SymeVioRepositoryHolder2::class, null),
                paymentRepository = scope.a(null, PaymentRepository::class, null)
            )
            // Unlike report branches 0, 1, 13 and 14, this one takes SymeVioRepositoryHolder2
            // without z0_2.
            15 -> SearchSolmeDorViewModel(
                welreTixRepository = scope.a(null, WelreTixRepository::class, null),
                symeVioRepositoryHolder = scope.a(null, SymeVioRepositoryHolder2::class, null),
            )
            16 -> ManagementSolmeDorViewModel(
                welreTixRepository = scope.a(null, WelreTixRepository::class, null)
            )
            // Both this branch and branch 2 take InquiryGateway and PaymentRepository. This one
            // takes CalviTroRepository where branch 2 takes InquiryRepository.
            17 -> TaxPaymentViewModel(
                inquiryGateway = scope.a(null, InquiryGateway::class, null),
                calviTroRepository = scope.a(null, CalviTroRepository::class, null),
                paymentRepository = scope.a(null, PaymentRepository::class, null)
            )
            else -> WelneVanViewModel(
                savedStateHandle = scope.a(null, z0_2::class, null),
                apiClientHolder = scope.a(null, ApiClientHolder::class, null),
                symeVioRepositoryHolder = scope.a(null, SymeVioRepositoryHolder2::class, null),
                calviTroRepository = scope.a(null, CalviTroRepository::class, null),
                paymentRepository = scope.a(null, PaymentRepository::class, null)
            )
        }
    }
}
