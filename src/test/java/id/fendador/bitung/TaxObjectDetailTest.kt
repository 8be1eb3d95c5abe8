package id.fendador.bitung

import android.view.View
import android.widget.TextView
import app.config.PreferenceStore
import app.resources.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.app.AlertDialog
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment

class TaxObjectDetailTest : BackEndTest() {

    /** The owner of Hotel Bahari (wp@contoh.id) signed in, its detail opened, its monthly reports listed. */
    private fun openHotelBahari(): SolmeDorFragment {
        area(7172)
        startApp()
        open("app://feature_tax_object/detail_welretix_non_pbb/717201010100001")
        val fragment = screen as SolmeDorFragment
        settle { fragment.binding.rlAddAdmin.adapter?.itemCount == 12 && "Terverifikasi" in texts() }
        return fragment
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun nonPbbDetailListsMonthlyReportsAndBillsThenPaysAChosenBill() {
        val fragment = openHotelBahari()
        // Twelve months back from last month: two reported (verified), the others not yet.
        assertTrue(texts().containsAll(listOf("Terverifikasi", "Belum Lapor")))
        fragment.binding.btnShowInquiry.performClick()
        settle { fragment.binding.rvBill.visibility == View.VISIBLE && "10/2026" in texts(fragment.binding.rvBill) }
        assertTrue(texts(fragment.binding.rvBill).containsAll(listOf("09/2026", "717201010100001202610", "Rp  1.100.000", "UNPAID")))
        // The chosen bill is looked up again and offered for payment.
        val before = ShadowDialog.getLatestDialog()
        var row = fragment.binding.rvBill.getChildAt(0)
        if ("UNPAID" !in texts(row)) row = fragment.binding.rvBill.getChildAt(1)
        row.performClick()
        settle { ShadowDialog.getLatestDialog() != before }
        val sheet = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(sheet.toString(), sheet.any { "1.100.000" in it } && "Hotel Bahari" in sheet)
        // The recap of the object's bills opens from the bill list.
        ShadowDialog.getLatestDialog().dismiss()
        fragment.binding.btnDownload.performClick()
        settle { screen is com.valdevel.feature_tax_object.ui.payment.renvaNia.DownloadRenvaNiaFragment && "Rp  2.100.000" in texts() }
        assertTrue(texts().contains("Rp  2.100.000"))
    }

    /** Only last month's unreported period may still be filed; an older one is out of date. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun onlyLastMonthCanStillBeReported() {
        val list = openHotelBahari().binding.rlAddAdmin
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val outOfDate = "Masa pelaporan SPTPD periode ini sudah lewat"
        // Last month (unreported, or filed by another test) is not refused as out of date.
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        rows.first { SimpleDateFormat("MMMM yyyy", Locale("id", "ID")).format(lastMonth.time) in texts(it) }.performClick()
        settle(20) { ShadowToast.getTextOfLatestToast() != null }
        assertNotEquals(outOfDate, ShadowToast.getTextOfLatestToast())
        rows.last { "Belum Lapor" in texts(it) }.performClick()
        assertEquals(outOfDate, ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun anAdminIsAddedByEmailAndRemoved() {
        registerAccount("pengelola@contoh.id", "Rahasia123")
        val binding = openHotelBahari().binding
        binding.btnAddAdmin.performClick()
        binding.btnAddAdminEmail.setText("pengelola")
        binding.btnSaveAdmin.performClick()
        assertEquals("Format email salah", binding.btnAddAdminEmail.error?.toString())
        binding.btnAddAdminEmail.setText("pengelola@contoh.id")
        binding.btnSaveAdmin.performClick()
        settle { binding.layoutAdmin.visibility == View.VISIBLE && "pengelola@contoh.id" in texts(binding.rvListAdmin) }
        assertEquals(View.GONE, binding.layoutAddAdmin.visibility)
        binding.rvListAdmin.getChildAt(0).requireViewById<View>(ViewIds.tv_admin_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Hapus Ana dari pengelola Hotel Bahari?"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { binding.layoutAdmin.visibility == View.GONE }
        assertTrue(texts().contains("Pengelola dihapus"))
    }

    private fun area(id: Int) {
        PreferenceStore.put("USER_TOKEN", "token")
        PreferenceStore.put("SELECTED_AREA", """{"id":$id,"kabupatenKotaId":$id,"name":"Kota Contoh","applicationModules":[]}""")
        // With a phone the profile is complete, so home does not send the user to the profile form meanwhile.
        PreferenceStore.put("USER_DATA", """{"id":1,"email":"wp@contoh.id","fullName":"Ana","profiles":[{"name":"noTelp","actualValue":"081234567890"}]}""")
    }

    /** A PBB object's detail shows the object (it was blank). */
    @Test
    fun aPbbObjectsDetailShowsTheObject() {
        area(7172)
        startApp()
        open("app://feature_tax_object/detail_welretix_pbb/717201000100100010/7172")
        settle { "Rumah Tinggal Girian" in texts() }
        assertTrue(texts().containsAll(listOf("Rumah Tinggal Girian", "Girian Atas", "NPWPD: P.1.0000106.71.72")))
    }

    @Test
    fun downloadsTheEspptOfAChosenYear() {
        area(7172)
        startApp()
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        open("app://feature_tax_services/pbb_sppt")
        val root = screen!!.requireView()
        root.requireViewById<TextView>(ViewIds.et_nop).text = "517103000100100010"
        root.requireViewById<TextView>(ViewIds.dropdown_menu).text = "2025"
        root.requireViewById<View>(ViewIds.btn_esppt).performClick()
        // Without the owner's NIK nothing is asked for.
        assertEquals(View.VISIBLE, root.requireViewById<View>(ViewIds.tv_esppt_nik_error).visibility)
        root.requireViewById<TextView>(ViewIds.et_esppt_nik).text = "5171010101900001"
        root.requireViewById<View>(ViewIds.btn_esppt).performClick()
        // The system download is asked for the year's e-SPPT with the owner's NIK and the user's token.
        val manager = shadowOf(activity.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager)
        val request = manager.getRequest((screen as com.valdevel.component_base_feature.BaseAppFragment).downloader!!.downloadId)!!
        assertTrue(shadowOf(request).uri.toString().endsWith("revenue/tax/kabupaten-kota/7172/objek-pajak/pbb/517103000100100010/2025/sppt/cetak?nik=5171010101900001"))
        assertTrue(shadowOf(request).requestHeaders.any { it.first == "Authorization" && it.second == "CTL-BEARER token" })
        // When it fails, the app fetches the file itself.
        shadowOf(request).status = android.app.DownloadManager.STATUS_FAILED
        val pdf = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Bitung/ESPPTNOP517103000100100010THN2025.pdf")
        var opened: android.content.Intent? = null
        repeat(50) { if (opened == null) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); opened = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == android.content.Intent.ACTION_CHOOSER }; Thread.sleep(100) } }
        assertTrue(pdf.readText().contains("SPPT PBB NOP 517103000100100010 TAHUN 2025"))
        org.robolectric.shadows.ShadowDownloadManager.reset()
    }
}
