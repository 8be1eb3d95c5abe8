package compat

import com.journeyapps.barcodescanner.CompoundBarcodeView

/** Camera settings that need Android O (API 26) or newer. */
object ApiHelper {
    /** Lets the scanner's camera refocus continuously. */
    @JvmStatic
    fun configureCameraView(view: CompoundBarcodeView) {
        view.cameraSettings.isContinuousFocusEnabled = true
    }
}
