package id.fendador.bitung

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.config.PreferenceStore
import app.group.GroupFormNavigation
import com.valdevel.core.ValdevelApp
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.GroupResultDomainDao
import com.valdevel.feature_garrodor.ui.create.services.BogorCreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.create.services.ChainServicesFragment
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The services catalogue (plain and Bogor) and the group sub-form. */
class ServicesCatalogueTest : BackEndTest() {

    private fun clickEntry(label: String) {
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT)
        var view: View? = views.first { it is TextView && it.text.toString() == label }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** The user's pick in [spinner], as the spinner reports it to its listener. */
    private fun pick(spinner: Spinner, position: Int) = spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())

    private fun items(spinner: Spinner) = (0 until (spinner.adapter?.count ?: 0)).map { spinner.adapter.getItem(it).toString() }

    @Test
    fun theCatalogueListsTheAreasServicesSearchesThemAndATapOpensTheServicesForm() {
        logIn("katalog@example.com", "rahasia123")
        settle { screen is HomeFragment && "Layanan" in texts() }
        clickEntry("Layanan")
        settle { screen is CreateRequestServicesFragment && "Pendaftaran Wajib Pajak Hotel" in texts() }
        val catalogue = screen as CreateRequestServicesFragment
        assertEquals(listOf("Pendaftaran Wajib Pajak Hotel", "Pendaftaran Wajib Pajak Restoran", "Tagihan PBB", "Retribusi Pasar", "Pendaftaran NPWPD",
            "Pelaporan Air Tanah", "Pelaporan MBLB", "e-SPPT PBB", "Tagihan Pajak", "Bursa Kerja", "Laporan Struk Transaksi"),
            catalogue.viewModel.filteredCategories.map { it.name })

        catalogue.binding.searchEdit.setText("pasar")
        settle { "Pendaftaran Wajib Pajak Hotel" !in texts() }
        assertEquals(listOf("Retribusi Pasar"), catalogue.viewModel.filteredCategories.map { it.name })
        assertTrue("Retribusi Pasar" in texts())

        // A plain service (tipeLayanan 1) opens its request form, by the link the form screen answers.
        click("Retribusi Pasar")
        settle { PreferenceStore.getString("CURRENT_PAGE").orEmpty().contains("/create/") }
        assertTrue(PreferenceStore.getString("CURRENT_PAGE")!!.startsWith("app://feature_garrodor/create/Retribusi_Pasar/"))
    }

    @Test
    fun theBogorCatalogueNarrowsTheAgenciesStepByStepAndListsTheServicesOfTheChosenOne() {
        logIn("bogor@example.com", "rahasia123")
        open("app://feature_garrodor/bogor_create_request_services/Layanan")
        val fragment = screen as BogorCreateRequestServicesFragment
        settle { items(fragment.binding.firstSpinner).size == 3 }
        assertEquals(listOf("Badan Pendapatan Daerah", "Dinas Perdagangan"), items(fragment.binding.firstSpinner).drop(1))

        pick(fragment.binding.firstSpinner, 1)
        settle { items(fragment.binding.secondSpinner).size == 3 }
        assertEquals(listOf("Bidang Penagihan", "Bidang Pendaftaran dan Pendataan"), items(fragment.binding.secondSpinner).drop(1))

        fragment.binding.secondSpinner.setSelection(2, false)
        settle(30) { false }
        fragment.binding.btnRequest.performClick()
        settle { items(fragment.binding.thirdSpinner).size == 2 }
        assertEquals(listOf("Pendaftaran NPWPD"), items(fragment.binding.thirdSpinner).drop(1))
    }

    @Test
    fun aGroupItemFilledInTheGroupFormIsHandedBackToTheParentForm() {
        logIn("grup@example.com", "rahasia123")
        // The group element's sub-form as the back end describes it.
        val json = JSONObject(URL("http://127.0.0.1:$port/formbuilder/forms/501").readText()).getJSONObject("data").toString()
        val subForm = ValdevelApp.gson.fromJson(json, FormBuilderDomainDao::class.java)
        val group = ElementDomainDao(elementId = 77, label = "Usaha", type = 12, status = 1, groupBuilder = subForm)
        GroupFormNavigation.openGroupForm(screen!!, group, subForm, -1, 0)
        settle { screen is GroupFormFragment && "Nama Usaha" in texts() }
        val form = screen as GroupFormFragment
        assertTrue(texts().toString(), texts().containsAll(listOf("Nama Usaha", "Alamat", "Jenis Usaha", "Tambah")))

        val fields = form.binding.formContainer
        fields.findViewWithTag<TextView>(app.form.FormBuilderConstants.getWidgetKey(subForm.elements[0])).text = "Warung Bu Ani"
        fields.findViewWithTag<TextView>(app.form.FormBuilderConstants.getWidgetKey(subForm.elements[1])).text = "Jl. Pasar 1"
        fields.findViewWithTag<TextView>(app.form.FormBuilderConstants.getWidgetKey(subForm.elements[2])).text = "Kuliner"
        click("Tambah")
        settle { screen !is GroupFormFragment }
        val result = host.navController.currentBackStackEntry!!.savedStateHandle.get<String>("GROUP_DETAIL_RESULT")
        val item = ValdevelApp.gson.fromJson(result, GroupResultDomainDao::class.java)
        // A new item (position -1), not deleted, with the answers on the sub-form's elements.
        assertEquals(-1, item.selectedPosition)
        assertFalse(item.isDeleted)
        assertEquals(listOf("Warung Bu Ani", "Jl. Pasar 1", "Kuliner"), item.formBuilderDomainDao.elements.map { it.elementResult?.value })
    }

    @Test
    fun theChainServicesOfATicketAreTheOnlyServicesOfferedAsItsFollowUp() {
        logIn("riwayat@example.com", "rahasia123")
        open("app://feature_garrodor/chain_services/901")
        val chain = screen as ChainServicesFragment
        // The ticket call waits 100 ms of the app's clock first.
        repeat(30) {
            if (chain.viewModel.filteredCategories.size != 2) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
        }
        assertEquals("TKT-7172-010101-0000901", chain.ticketDao?.ticketNumber)
        assertEquals(listOf("Pendaftaran Wajib Pajak Restoran", "Tagihan PBB"), chain.viewModel.filteredCategories.map { it.name })
    }
}
