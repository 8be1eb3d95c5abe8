package id.fendador.bitung

import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

class AttachmentFixTest : BackEndTest() {

    private val detail get() = screen as DetailMyRequestFragment

    private fun await(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    /**
     * The request's file opened in the file viewer to upload a fix (the detail's entry for a file to
     * fix, index 3, which it offers officers; the stand-in has no officer accounts).
     */
    private fun openFix(): FileViewerFragment {
        logIn("berkas@example.com", "rahasia123")
        open("app://feature_garrodor/detail/931")
        await { screen is DetailMyRequestFragment && detail.mTicket != null && !detail.overlayVisible }
        val file = detail.mTicket!!.files.first()
        detail.openAttachment(file.filePath, 3, file)
        await { screen is FileViewerFragment && "Unggah berkas perbaikan" in texts() }
        return screen as FileViewerFragment
    }

    @Test
    fun theFileViewerShowsAStoredFileToFix() {
        openFix()
        assertTrue(texts().toString(), texts().containsAll(listOf("Unduh berkas untuk melihat isinya", "Unggah berkas perbaikan",
            "Lampirkan Surat Keterangan Usaha", "Revisi")))
    }

    @Test
    fun aFixedFileReplacesTheRequestsFile() {
        val viewer = openFix()
        val fixed = File.createTempFile("sku-baru", ".pdf").apply { writeText("%PDF-1.4") }
        viewer.onFileReady(fixed.path)
        viewer.binding.btnSubmit.performClick()
        val stored = { store.table("tickets").get("TKT-7172-000000-0000931").asJsonObject.getAsJsonArray("files")[0].asJsonObject }
        await { stored().get("fileName").asString == fixed.name }
        assertEquals(2, stored().get("status").asInt)
        await { screen is DetailMyRequestFragment && detail.att_ls.first().filePath == fixed.path }
        assertEquals(fixed.path, detail.att_ls.first().filePath)
    }
}
