package barcode

import android.view.View
import com.valdevel.component_barcode.ScannerActivity

/** The scanner's back button: closes the scanner without a result. */
class BackClickListener(private val view: View, private val activity: ScannerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
