package id.fendador.bitung

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.config.PreferenceStore
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class TaxObjectTest : BackEndTest() {

    private fun signedIn(area: Int = 7172) {
        PreferenceStore.put("USER_TOKEN", "token")
        // With a phone the profile is complete, so home does not send the user to the profile form meanwhile.
        PreferenceStore.put("USER_DATA", """{"id":1,"email":"wp@contoh.id","fullName":"Ana","profiles":[{"name":"noTelp","actualValue":"081234567890"}]}""")
        PreferenceStore.put("SELECTED_AREA", """{"id":$area,"kabupatenKotaId":$area,"name":"Kota Bitung","applicationModules":[]}""")
        startApp()
    }

    /** Taps the list row that shows [text]. */
    private fun tapRow(text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(activity.window.decorView)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    @Test
    fun searchTaxObjectAsksForTheMandatoryFields() {
        signedIn()
        open("app://feature_tax_object/search_welretix")
        settle(200) { activity.findViewById<Button>(R.id.button) != null }
        activity.findViewById<Button>(R.id.button)!!.performClick()
        assertEquals("Wajib diisi", activity.findViewById<EditText>(R.id.edit_text)!!.error?.toString())
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun myTaxObjectsAreListedFilteredAndUnverifiedOnesBlocked() {
        signedIn()
        open("app://feature_tax_object/management_solmedor")
        settle { "Hotel Bahari" in texts() }
        assertTrue(texts().containsAll(listOf("Hotel Bahari", "Rumah Makan Cakalang", "Pabrik Es Lembeh")))
        assertFalse("Tambang Batu Girian" in texts())
        tapRow("Rumah Makan Cakalang")
        assertEquals("Objek pajak belum dapat digunakan karena masih menunggu verifikasi", ShadowToast.getTextOfLatestToast())
        tapRow("Pabrik Es Lembeh")
        assertEquals("Objek pajak tidak dapat digunakan karena pengajuan ditolak: Dokumen tidak lengkap", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(R.id.et_search)!!.setText("jl. yos")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { "Hotel Bahari" !in texts() }
        assertTrue("Rumah Makan Cakalang" in texts() && "Hotel Bahari" !in texts())
        activity.findViewById<EditText>(R.id.et_search)!!.setText("zzz")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { "Objek pajak belum tersedia" in texts() }
        assertFalse("Rumah Makan Cakalang" in texts())
    }

    @Test
    fun searchNonPbbObjectsByNameOrNopdThenCheckBeforeVerification() {
        signedIn()
        open("app://feature_tax_object/search_welretix_non_pbb/7172/SEARCH_NON_PBB_MANAGEMENT")
        val keyword = activity.findViewById<EditText>(R.id.et_search)!!
        keyword.setText("717202")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { "Rumah Makan Cakalang" in texts() }
        assertFalse("Hotel Bahari" in texts())
        keyword.setText("hotel")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { "Hotel Lembeh Indah" in texts() }
        assertTrue("Hotel Bahari" in texts())
        tapRow("Hotel Bahari")
        settle { "Objek pajak sudah terverifikasi untuk akun Anda" in texts() }
        assertTrue("Objek pajak sudah terverifikasi untuk akun Anda" in texts())
        tapRow("Hotel Lembeh Indah")
        settle { screen is VerificationSolmeDorReportFragment }
        assertTrue(screen is VerificationSolmeDorReportFragment)
    }

    @Test
    fun taxMapOpensTheMapOfTheBackEndSettingOnlyInItsArea() {
        signedIn(20)
        open("app://feature_tax_object/tax_map")
        val map = activity.findViewById<android.webkit.WebView>(R.id.wv_widget)!!
        assertEquals("http://127.0.0.1:$port/revenue/taxationmap", org.robolectric.Shadows.shadowOf(map).lastLoadedUrl)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun applyingToReportAnObjectUploadsItsDocumentsAndListsItAsUnverified() {
        logIn("ana@contoh.id", "Rahasia123")
        PreferenceStore.put("SELECTED_AREA", """{"id":7172,"kabupatenKotaId":7172,"name":"Kota Bitung","applicationModules":[]}""")
        open("app://feature_tax_services/tax_report_verification/717201010100005/Hotel Lembeh Indah/7172")
        val verification = screen as VerificationSolmeDorReportFragment
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { verification.viewModel.attachmentList.size > 0 }
        verification.viewModel.selectedFilePosition.value = 0
        verification.onFileReady(java.io.File.createTempFile("ktp", ".jpg").path)
        activity.findViewById<android.widget.CheckBox>(R.id.cb_term_service)!!.isChecked = true
        activity.findViewById<Button>(R.id.btn_verification)!!.performClick()
        val registered = { store.table("tax_registrations").entrySet().any { it.value.asJsonObject.get("userEmail")?.asString == "ana@contoh.id" } }
        repeat(5) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); settle { registered() && store.table("tax_uploads").size() > 0 } }
        assertTrue(store.table("tax_uploads").size() > 0 && registered())
        open("app://feature_tax_object/management_solmedor")
        settle { "Hotel Lembeh Indah" in texts() }
        tapRow("Hotel Lembeh Indah")
        assertEquals("Objek pajak belum dapat digunakan karena masih menunggu verifikasi", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pbbObjectIsLoadedByAreaAndNopOrReportedMissing() {
        signedIn()
        open("app://feature_tax_object/detail_welretix_pbb/717201000100100010/7172")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { !(screen as com.valdevel.component_base_feature.BaseAppFragment).overlayVisible }
        assertFalse("Data tidak ditemukan" in texts())
        open("app://feature_tax_object/detail_welretix_pbb/717201000100199999/7172")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { "Data tidak ditemukan" in texts() }
        assertTrue("Data tidak ditemukan" in texts())
    }

    private fun until(done: () -> Boolean) = repeat(5) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); settle(done = done) }

    /** Chooses entry [position] of the PBB form's spinner [id] once its list is there. */
    private fun pick(id: Int, position: Int = 1) {
        until { (activity.findViewById<android.widget.Spinner>(id)!!.adapter?.count ?: 0) > position }
        activity.findViewById<android.widget.Spinner>(id)!!.setSelection(position)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * A PBB request left from home's "Retribusi Pasar" is listed under "Draf", reopens with its choices and
     * the applicant's fields, and is deleted, leaving the list it returns to.
     */
    @Test
    fun pbbServiceDraftIsListedReopenedWithItsChoicesAndDeleted() {
        logIn("pbbdraft@example.com", "rahasia123")
        settle { "Retribusi Pasar" in texts() }
        click("Retribusi Pasar")
        settle { screen is com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment }
        val chosen = listOf(R.id.sp_pelayanan to 1, R.id.sp_target to 1, R.id.sp_kecamatan to 2, R.id.sp_kelurahan to 2)
        chosen.forEach { (id, position) -> pick(id, position) }
        val typed = mapOf(R.id.et_nop to "Ana", R.id.et_pemilik to "Jl. Yos Sudarso 4", R.id.et_blok to "Bitung", R.id.et_persil to "Madidir",
            R.id.et_rt_rw to "Girian", R.id.et_size to "01.234.567.8-901.000", R.id.et_notes to "Mohon diproses")
        typed.forEach { (id, text) -> activity.findViewById<EditText>(id)!!.setText(text) }
        (screen as com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment).headerView()!!.performClick()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle { click("Draf") }
        settle { click("Layanan PBB") }
        until { chosen.all { (id, position) -> activity.findViewById<android.widget.Spinner>(id)?.selectedItemPosition == position } }
        assertEquals(chosen.map { it.second }, chosen.map { activity.findViewById<android.widget.Spinner>(it.first)!!.selectedItemPosition })
        assertEquals(typed.values.toList(), typed.keys.map { activity.findViewById<EditText>(it)!!.text.toString() })
        screen!!.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem().apply { title = activity.getString(R.string.delete) })
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The form closes back to the list, which shows the drafts as they now are.
        settle { screen is com.valdevel.feature_common.ui.draft.DraftFragment }
        settle(30) { false }
        assertTrue("Layanan PBB" !in texts())
    }

    /** The request waits for its required attachments, then goes out with the applicant and the NOP's codes. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun pbbServiceRequestSplitsTheNopBuiltFromTheRegionIntoItsCodes() {
        signedIn()
        open("app://feature_tax_services/pbb_service/-1/true")
        pick(R.id.sp_pelayanan)
        pick(R.id.sp_target)
        pick(R.id.sp_kecamatan)
        pick(R.id.sp_kelurahan)
        mapOf(R.id.et_block to "004", R.id.et_nop to "Ana", R.id.et_pemilik to "Jl. Yos Sudarso 4", R.id.et_blok to "Bitung",
            R.id.et_persil to "Madidir", R.id.et_rt_rw to "Girian", R.id.et_email to "wp@contoh.id", R.id.et_phone_number to "081234567890",
            R.id.et_notes to "Mohon diproses").forEach { (id, text) -> activity.findViewById<EditText>(id)!!.setText(text) }
        activity.findViewById<android.widget.CheckBox>(R.id.cb_accept_term)!!.isChecked = true
        activity.findViewById<Button>(R.id.btn_next)!!.performClick()
        // Its two required attachments have no file yet: the request is refused, naming them.
        until { texts().any { it.endsWith("KTP, SPPT") } }
        assertTrue(texts().any { it.endsWith("KTP, SPPT") } && store.table("pbb_requests").size() == 0)
        val form = screen as com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
        form.viewModel.getAttachments().indices.forEach {
            form.viewModel.selectedFilePosition.value = it
            form.onFileReady(java.io.File.createTempFile("lampiran", ".pdf").path)
        }
        activity.findViewById<Button>(R.id.btn_next)!!.performClick()
        until { store.table("pbb_requests").size() > 0 }
        // The applicant's fields go out under their own names.
        val request = store.get("pbb_requests", "1")!!
        assertEquals(listOf("Ana", "Jl. Yos Sudarso 4", "Bitung", "Madidir", "Girian"),
            listOf("namaPemohon", "alamatPemohon", "kotaPemohon", "kecamatanPemohon", "kelurahanPemohon").map { request.get(it).asString })
        val detail = request.getAsJsonObject("detail")
        assertEquals(listOf("71", "72", "010", "001", "004", "0000", "0"),
            listOf("kodeProvinsi", "kodeKabupatenKota", "kodeKecamatan", "kodeKelurahan", "kodeBlok", "nomorUrut", "kodeJenisOp").map { detail.get(it).asString })
        val lastMonth = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -1) }
        assertEquals(lastMonth.get(java.util.Calendar.YEAR), detail.get("tahunPajak").asInt)
    }
}
