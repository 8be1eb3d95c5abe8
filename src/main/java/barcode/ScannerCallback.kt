package barcode

import android.app.Activity
import android.content.Intent
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.valdevel.component_barcode.ScannerActivity

/**
 * The scanner's decode callback: the first code read ends the scanner with RESULT_OK and the
 * code's text under [ScannerActivity.EXTRA_RESULT]. [kind] 0 is the only use.
 */
class ScannerCallback(private val activity: ScannerActivity, private val kind: Int) : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult?) {
        val text = result?.text ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(ScannerActivity.EXTRA_RESULT, text))
        activity.finish()
    }

    override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {}
}
