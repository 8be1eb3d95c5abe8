package id.fendador.bitung

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import app.form.FormBuilderConstants
import app.form.FormBuilderFragment
import app.form.FormResultCollector
import com.valdevel.domain_form_builder.data.ElementDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderDomainDao
import com.valdevel.domain_form_builder.data.OptionDomainDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import android.view.KeyEvent
import app.config.PreferenceStore
import app.draft.DraftDao
import com.valdevel.feature_garrodor.ui.create.filter.FilterServicesFragment
import app.resources.ViewIds
import com.valdevel.core.ValdevelApp
import com.valdevel.core.utils.LocalGovtDomainDao
import com.valdevel.data_common.database.model.DraftEntity
import kotlinx.coroutines.runBlocking
import co.id.valdevel.domain_garrodor.data.CreateTicketDomainDao
import co.id.valdevel.domain_garrodor.data.PublicSearchTicketDomainDao
import com.valdevel.domain_form_builder.data.ElementResultDomainDao
import com.valdevel.domain_form_builder.data.FormBuilderResultDomainDao
import domain.LoketRepository
import result.ApiResult
import payment.PaymentRepository
import payment.PaymentRepositoryImpl

class ServiceRequestTest : BackEndTest() {

    /** Starts the app and lets it choose its area; the area's id. */
    private fun startInArea(): Int {
        startApp()
        chooseArea()
        return ValdevelApp.gson.fromJson(PreferenceStore.getString("SELECTED_AREA"), LocalGovtDomainDao::class.java).kabupatenKotaId
    }

    @Test
    fun theDraftListShowsTheAreasDraftsAndSearchesThem() {
        val area = startInArea()
        runBlocking {
            val drafts = GlobalContext.get().get<DraftDao>()
            drafts.insert(DraftEntity(1, area, 3, "Pendaftaran Wajib Pajak Hotel", 101, "Hotel Ana", "{}", 1000))
            drafts.insert(DraftEntity(2, area, 3, "Retribusi Pasar", 104, "Kios 12", "{}", 2000))
            drafts.insert(DraftEntity(3, area + 1, 3, "Izin Usaha", 105, "Toko", "{}", 3000))
        }
        open(activity.getString(R.string.feature_draft))
        settle { "Retribusi Pasar" in texts() }
        assertTrue(texts().containsAll(listOf("Retribusi Pasar", "Pendaftaran Wajib Pajak Hotel")))
        assertFalse("Izin Usaha" in texts())

        val search = activity.findViewById<EditText>(ViewIds.et_search_draft)!!
        search.setText("Kios")
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        settle { "Pendaftaran Wajib Pajak Hotel" !in texts() && "Retribusi Pasar" in texts() }
        assertTrue("Retribusi Pasar" in texts())
        assertFalse("Pendaftaran Wajib Pajak Hotel" in texts())
    }

    @Test
    fun theServiceFilterLoadsTheAgenciesUnderTheChosenOne() {
        startInArea()
        open("app://feature_garrodor/filter_service")
        val filter = screen as FilterServicesFragment
        settle { (filter.binding.domainSpinner.adapter?.count ?: 0) == 3 }
        assertEquals("Badan Pendapatan Daerah", filter.binding.domainSpinner.adapter.getItem(1))
        assertEquals(android.view.View.GONE, filter.binding.levelOneLayout.visibility)

        filter.binding.domainSpinner.setSelection(1)
        settle { (filter.binding.levelOneSpinner.adapter?.count ?: 0) == 3 }
        val agencies = (1..2).map { filter.binding.levelOneSpinner.adapter.getItem(it) }
        assertEquals(listOf("Bidang Penagihan", "Bidang Pendaftaran dan Pendataan"), agencies)
        assertEquals(android.view.View.VISIBLE, filter.binding.levelOneLayout.visibility)
    }

    @Test
    fun servicesOpenedMostComeFirstInTheFavourites() {
        val area = startInArea()
        val local = (GlobalContext.get().get<PaymentRepository>() as PaymentRepositoryImpl).repository
        runBlocking {
            local.recordFavoriteVisit("app://feature_garrodor/favorite", "Bitung", area, "Retribusi Pasar", 104)
            Thread.sleep(5)
            repeat(2) { local.recordFavoriteVisit("app://feature_installer/home", "Bitung", area, "Tagihan PBB", 103) }
        }
        open(activity.getString(R.string.feature_favorite))
        settle { "Retribusi Pasar" in texts() }
        val shown = texts()
        assertTrue(shown.indexOf("Tagihan PBB") in 0 until shown.indexOf("Retribusi Pasar"))
    }

    private fun options() = arrayListOf(OptionDomainDao(1, "a", "Alpha", 1, 1), OptionDomainDao(2, "b", "Beta", 2, 1))

    @Test
    fun theFormChecksRequiredFieldsAndCollectsEachElementType() {
        val form = FormBuilderDomainDao()
        form.formId = 9
        form.elements = arrayListOf(
            ElementDomainDao(elementId = 1, label = "Nama", type = 1, status = 1, presence = 1, minimumLength = 3),
            ElementDomainDao(elementId = 2, label = "Omzet", type = 3, subType = 7, status = 1),
            ElementDomainDao(elementId = 3, label = "Jenis", type = 4, status = 1, presence = 1, options = options()),
            ElementDomainDao(elementId = 4, label = "Fasilitas", type = 5, status = 1, options = options()),
            ElementDomainDao(elementId = 5, label = "Kecamatan", type = 6, status = 1, presence = 1, options = options()),
            ElementDomainDao(elementId = 6, label = "Catatan", type = 17, status = 1, defaultValue = "Tetap"),
            ElementDomainDao(elementId = 7, label = "Lama", type = 2, status = 0, presence = 1)
        )
        val context = RuntimeEnvironment.getApplication()
        val layout = LinearLayout(context)
        FormBuilderFragment(context, null, layout, form, 0, 0, false).render()
        fun <T : android.view.View> widget(id: Int, type: Int = 1): T =
            layout.findViewWithTag(FormBuilderConstants.getWidgetKey(form.elements.first { it.elementId == id }))
        val collector = FormResultCollector(context, form, layout, 0, 0.0, 0.0, HashMap())

        // Empty required text, radio and dropdown: no result, each title marked; the inactive one is not drawn.
        assertNull(collector.buildResult(false, true))
        for (id in listOf(1, 3, 5)) {
            assertNotNull(layout.findViewWithTag<TextView>(FormBuilderConstants.getTitleKey(form.elements[id - 1])).error)
        }
        assertNull(layout.findViewWithTag<TextView>(FormBuilderConstants.getTitleKey(form.elements[6])))

        // Text shorter than its minimum length still fails.
        widget<EditText>(1).setText("An")
        layout.findViewWithTag<RadioButton>(FormBuilderConstants.getIndexedWidgetKey(form.elements[2], 2)).isChecked = true
        widget<Spinner>(5).setSelection(1)
        assertNull(collector.buildResult(false, true))

        widget<EditText>(1).setText("Ana")
        widget<EditText>(2).setText("1500000")
        layout.findViewWithTag<CheckBox>(FormBuilderConstants.getIndexedWidgetKey(form.elements[3], 1)).isChecked = true
        layout.findViewWithTag<CheckBox>(FormBuilderConstants.getIndexedWidgetKey(form.elements[3], 2)).isChecked = true
        val results = collector.buildResult(false, true)!!.elementResults.associate { it.elementId to it.value }
        assertEquals(mapOf(1 to "Ana", 2 to "1500000", 3 to "b", 4 to "a,b", 5 to "a", 6 to "Tetap"), results)
    }
}
