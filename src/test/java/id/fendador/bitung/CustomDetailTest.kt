package id.fendador.bitung

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.view.View
import id.fendador.feature_installer_sg.CustomMyDetailFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

class CustomDetailTest : BackEndTest() {

    /** The SG detail of a tax-registration request still open (status 0) lists the area's report attachments (required: *) under the ticket. */
    @Test
    fun theSgDetailShowsTheTicketAndItsTemplateAttachments() {
        logIn("detail@example.com", "rahasia123")
        open("app://feature_installer_sg/detail/913")
        settle {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            screen is CustomMyDetailFragment && "Rekap omzet bulanan *" in texts()
        }
        assertTrue(texts().toString(), texts().containsAll(listOf("TKT-7172-010102-0000913", "Antrian Layanan Pajak", "Rekap omzet bulanan *", "Lampirkan")))

        // The attachment's template row downloads the area's template file (the system download fails, so the app fetches it).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        screen!!.requireView().findViewById<View>(R.id.ll_download_template)!!.also { assertTrue(it.isShown) }.performClick()
        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val request = manager.getRequest((screen as CustomMyDetailFragment).downloader!!.downloadId)!!
        assertTrue(shadowOf(request).uri.toString(), shadowOf(request).uri.toString().endsWith("pelaporan-non-pbb/configurations/kode-jenis-lampiran/REKAP/rekap_omzet_bulanan.csv"))
        shadowOf(request).status = DownloadManager.STATUS_FAILED
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bitung/Template Rekap omzet bulanan")
        repeat(50) { if (!saved.exists() || saved.length() == 0L) { ShadowLooper.idleMainLooper(); Thread.sleep(100) } }
        assertTrue(saved.readText().startsWith("Rekap omzet bulanan - template"))
        ShadowDownloadManager.reset()
    }
}
