package id.fendador.bitung

import android.app.Activity
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoderThread
import com.journeyapps.barcodescanner.SourceData
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.PreviewCallback
import com.valdevel.component_barcode.ScannerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The scanner, opened as the tax payment screen opens it, returns the code of a barcode its camera sees. */
class ScannerTest : BackEndTest() {

    @Test
    fun aCameraFrameOfABillBarcodeComesBackAsTheScannedCode() {
        val code = "5171030001001000102026"
        val scanner = Robolectric.buildActivity(ScannerActivity::class.java, Intent().putExtra(ScannerActivity.EXTRA_TITLE, "Scan bill")
            .putExtra(ScannerActivity.EXTRA_SUBTITLE, "NOP").putExtra(ScannerActivity.EXTRA_CAMERA_ID, 0)).setup().get()
        assertEquals(listOf("Scan bill", "NOP"), texts(scanner.window.decorView).filter { it.isNotEmpty() }.take(2))
        // A camera frame (NV21: luminance plane, then neutral chroma) showing the code as a Code 128 barcode.
        val bits = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 480, 120)
        val (w, h) = bits.width to bits.height
        val frame = ByteArray(w * h * 3 / 2) { 128.toByte() }
        for (y in 0 until h) for (x in 0 until w) frame[y * w + x] = if (bits[x, y]) 0 else 255.toByte()
        // The view's decoder reads frames from a camera that delivers this one; its result goes to the view's own handler.
        val view: BarcodeView = scanner.binding.barcodeScanner.barcodeView
        val camera = object : CameraInstance(scanner) {
            var sent = false
            override fun requestPreview(callback: PreviewCallback) {
                if (!sent) { sent = true; callback.onPreview(SourceData(frame, w, h, ImageFormat.NV21, 0)) }
            }
        }
        val results = BarcodeView::class.java.getDeclaredField("resultHandler").apply { isAccessible = true }.get(view) as Handler
        val decoder = DecoderThread(camera, view.decoderFactory.createDecoder(emptyMap<com.google.zxing.DecodeHintType, Any>()), results)
        decoder.cropRect = Rect(0, 0, w, h)
        decoder.start()
        for (i in 0 until 100) { if (scanner.isFinishing) break; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        decoder.stop()
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals(code, shadowOf(scanner).resultIntent.getStringExtra(ScannerActivity.EXTRA_RESULT))
    }
}
