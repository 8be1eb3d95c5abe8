package id.fendador.bitung

import app.config.PreferenceStore
import com.valdevel.feature_efd.ui.brimenix.CreateBrimenixRequestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ReceiptOcrTest : BackEndTest() {

    /** The receipt form sends its photo to the OCR service and fills the transaction total it reads. */
    @Test
    fun theReceiptPhotoIsReadAndFillsTheTotal() {
        logIn("struk@example.com", "rahasia123")
        PreferenceStore.put("URL_TARGET_BRIMENIX_OCR", "http://127.0.0.1:$port/_api/img2trx")
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        open("app://feature_efd/create_brimenix/Laporan_Struk_Transaksi/41/301/1")
        // Before the photo only the prepare message shows (the form loads behind it).
        settle { (screen as? CreateBrimenixRequestFragment)?.findEditTextByLabel("Total Transaksi") != null }
        val form = screen as CreateBrimenixRequestFragment
        assertTrue(texts().toString(), "Siapkan struk transaksi Anda untuk difoto" in texts() && "Total Transaksi" !in texts())

        // The camera's photo of the receipt.
        val photo = java.io.File.createTempFile("struk", ".jpg").apply { writeText("TOKO MAKMUR\nTotal Transaksi : Rp 125.000\n") }
        form.onFileReady(photo.path)
        val total = { form.findEditTextByLabel("Total Transaksi")?.text?.toString() }
        settle { total() == "125000" }
        assertEquals("125000", total())
        assertTrue(texts().toString(), texts().containsAll(listOf("Nama Toko", "Alamat Toko", "Total Transaksi")))
        assertEquals(photo.name, store.table("ocr_uploads").entrySet().last().value.asJsonObject.get("fileName").asString)
    }
}
