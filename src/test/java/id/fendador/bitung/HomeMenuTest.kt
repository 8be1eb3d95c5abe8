package id.fendador.bitung

import android.view.View
import app.resources.ViewIds
import com.valdevel.feature_efd.ui.brimenix.CreateBrimenixRequestFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.jobfair.JobFairFragment
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import com.valdevel.feature_tax_object.ui.pbb.esppt.EspptFragment
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Bitung's tax and service jobs are opened from home's menus by taps alone. */
class HomeMenuTest : BackEndTest() {

    /**
     * Taps [entry] in home's tax menu, or in the catalogue (home's "Layanan", searched for it); [kind] opens, titled [title]
     * when one is given; back home.
     */
    private fun reaches(kind: KClass<*>, entry: String, inCatalogue: Boolean = true, title: String? = null) {
        settle { screen is HomeFragment && activity.findViewById<View>(ViewIds.rv_tax_service)?.let { "Tagihan Pajak" in texts(it) } == true }
        var menu = activity.findViewById<View>(ViewIds.rv_tax_service)!!
        if (inCatalogue) {
            click("Layanan", activity.findViewById<View>(ViewIds.rv_gov_service)!!)
            settle { (screen as? CreateRequestServicesFragment)?.viewModel?.allCategories?.isNotEmpty() == true }
            menu = (screen as CreateRequestServicesFragment).binding.run { searchEdit.setText(entry); servicesList }
            settle { entry in texts(menu) }
        }
        click(entry, menu)
        settle { kind.isInstance(screen) }
        assertTrue("$entry opened ${screen?.javaClass?.simpleName}", kind.isInstance(screen))
        if (title != null) assertEquals(title, activity.supportActionBar!!.title)
        host.navController.popBackStack(ViewIds.homeFragment, false)
    }

    @Test
    fun eachJobOfTheAreaIsOpenedFromHomesMenus() {
        // the owner of a verified tax object of Bitung (the reports check for one)
        logIn("wp@contoh.id", "Rahasia123")
        reaches(EspptFragment::class, "e-SPPT PBB", inCatalogue = false)
        reaches(TaxPaymentFragment::class, "Tagihan Pajak", inCatalogue = false, title = "Tagihan Pajak")
        reaches(SymeVioReportFragment::class, "Pelaporan Air Tanah")
        reaches(SolmeDorReportFragment::class, "Pendaftaran Wajib Pajak Hotel")
        reaches(MblbReportFragment::class, "Pelaporan MBLB")
        reaches(CreateBrimenixRequestFragment::class, "Laporan Struk Transaksi")
        reaches(JobFairFragment::class, "Bursa Kerja")
    }
}
