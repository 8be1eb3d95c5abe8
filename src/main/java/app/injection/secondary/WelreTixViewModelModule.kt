package app.injection.secondary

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
import fk.d_2
import n0.k_2
import xe.c0_2

/**
 * Every block pairs a view model class with the companion field of the same name in
 * WelreTixViewModelFactory. That field is the only link between the registered class and the when
 * branch that builds it. Because the factory returns Any, swapping two fields still compiles but
 * hands out the wrong view model. The blocks are not in factory index order, and nothing here
 * relies on index order. All nineteen use the same d_2.f qualifier, a null third argument,
 * zj.d_2.Factory and an empty list. Each also passes definition.b together with that qualifier to
 * c0_2.q, so a definition built with another qualifier must pass the matching one there too. To
 * add a view model, add a companion index, a branch above else in invoke, and a block here. If the
 * block is left out, the class is never registered even though the factory can build it. If the
 * branch is left out, the class is registered but gets a WelneVanViewModel.
 */
internal val welreTixViewModelModule: ck.a_2.() -> Unit = {
    val scopeQualifier = d_2.f

    val searchWelreTixDefinition = zj.b_2(
        scopeQualifier,
        SearchWelreTixViewModel::class,
        null,
        WelreTixViewModelFactory.searchWelreTixViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(searchWelreTixDefinition, this, c0_2.q(searchWelreTixDefinition.b, null, scopeQualifier)))

    val solmeDorDefinition = zj.b_2(
        scopeQualifier,
        SolmeDorViewModel::class,
        null,
        WelreTixViewModelFactory.solmeDorViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(solmeDorDefinition, this, c0_2.q(solmeDorDefinition.b, null, scopeQualifier)))

    val pbbDefinition = zj.b_2(
        scopeQualifier,
        PbbViewModel::class,
        null,
        WelreTixViewModelFactory.pbbViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(pbbDefinition, this, c0_2.q(pbbDefinition.b, null, scopeQualifier)))

    val symeVioReportDefinition = zj.b_2(
        scopeQualifier,
        SymeVioReportViewModel::class,
        null,
        WelreTixViewModelFactory.symeVioReportViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(symeVioReportDefinition, this, c0_2.q(symeVioReportDefinition.b, null, scopeQualifier)))

    val mblbReportDefinition = zj.b_2(
        scopeQualifier,
        MblbReportViewModel::class,
        null,
        WelreTixViewModelFactory.mblbReportViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(mblbReportDefinition, this, c0_2.q(mblbReportDefinition.b, null, scopeQualifier)))

    val searchSolmeDorDefinition = zj.b_2(
        scopeQualifier,
        SearchSolmeDorViewModel::class,
        null,
        WelreTixViewModelFactory.searchSolmeDorViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(searchSolmeDorDefinition, this, c0_2.q(searchSolmeDorDefinition.b, null, scopeQualifier)))

    val managementSolmeDorDefinition = zj.b_2(
        scopeQualifier,
        ManagementSolmeDorViewModel::class,
        null,
        WelreTixViewModelFactory.managementSolmeDorViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(managementSolmeDorDefinition, this, c0_2.q(managementSolmeDorDefinition.b, null, scopeQualifier)))

    val taxPaymentDefinition = zj.b_2(
        scopeQualifier,
        TaxPaymentViewModel::class,
        null,
        WelreTixViewModelFactory.taxPaymentViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(taxPaymentDefinition, this, c0_2.q(taxPaymentDefinition.b, null, scopeQualifier)))

    val welneVanDefinition = zj.b_2(
        scopeQualifier,
        WelneVanViewModel::class,
        null,
        WelreTixViewModelFactory.welneVanViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(welneVanDefinition, this, c0_2.q(welneVanDefinition.b, null, scopeQualifier)))

    val solmeDorReportDefinition = zj.b_2(
        scopeQualifier,
        SolmeDorReportViewModel::class,
        null,
        WelreTixViewModelFactory.solmeDorReportViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(solmeDorReportDefinition, this, c0_2.q(solmeDorReportDefinition.b, null, scopeQualifier)))

    val verificationSolmeDorReportDefinition = zj.b_2(
        scopeQualifier,
        VerificationSolmeDorReportViewModel::class,
        null,
        WelreTixViewModelFactory.verificationSolmeDorReportViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(verificationSolmeDorReportDefinition, this, c0_2.q(verificationSolmeDorReportDefinition.b, null, scopeQualifier)))

    val renvaNiaDefinition = zj.b_2(
        scopeQualifier,
        RenvaNiaViewModel::class,
        null,
        WelreTixViewModelFactory.renvaNiaViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(renvaNiaDefinition, this, c0_2.q(renvaNiaDefinition.b, null, scopeQualifier)))

    val nagariDefinition = zj.b_2(
        scopeQualifier,
        NagariViewModel::class,
        null,
        WelreTixViewModelFactory.nagariViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(nagariDefinition, this, c0_2.q(nagariDefinition.b, null, scopeQualifier)))

    val bankBaliDefinition = zj.b_2(
        scopeQualifier,
        BankBaliViewModel::class,
        null,
        WelreTixViewModelFactory.bankBaliViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(bankBaliDefinition, this, c0_2.q(bankBaliDefinition.b, null, scopeQualifier)))

    val bankLampungDefinition = zj.b_2(
        scopeQualifier,
        BankLampungViewModel::class,
        null,
        WelreTixViewModelFactory.bankLampungViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(bankLampungDefinition, this, c0_2.q(bankLampungDefinition.b, null, scopeQualifier)))

    val bankSulselbarDefinition = zj.b_2(
        scopeQualifier,
        BankSulselbarViewModel::class,
        null,
        WelreTixViewModelFactory.bankSulselbarViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(bankSulselbarDefinition, this, c0_2.q(bankSulselbarDefinition.b, null, scopeQualifier)))

    val bankRiauKepriDefinition = zj.b_2(
        scopeQualifier,
        BankRiauKepriViewModel::class,
        null,
        WelreTixViewModelFactory.bankRiauKepriViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(bankRiauKepriDefinition, this, c0_2.q(bankRiauKepriDefinition.b, null, scopeQualifier)))

    val bankVelsatorDefinition = zj.b_2(
        scopeQualifier,
        BankVelsatorViewModel::class,
        null,
        WelreTixViewModelFactory.bankVelsatorViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(bankVelsatorDefinition, this, c0_2.q(bankVelsatorDefinition.b, null, scopeQualifier)))

    val bankBjbDefinition = zj.b_2(
        scopeQualifier,
        BankBJBViewModel::class,
        null,
        WelreTixViewModelFactory.bankBjbViewModelFactory,
        zj.d_2.Factory,
        emptyList()
    )
    Pair(this, k_2.b(bankBjbDefinition, this, c0_2.q(bankBjbDefinition.b, null, scopeQualifier)))
}
