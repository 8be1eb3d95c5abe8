package qrcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * Draws the QRIS payload of an invoice as a square QR code bitmap.
 */
class QrCodeEncoder {
    /** Throws when [data] cannot be encoded; the QRIS screens then close. */
    fun encode(data: String?): Bitmap =
        BarcodeEncoder().encodeBitmap(data, BarcodeFormat.QR_CODE, SIZE, SIZE)

    companion object {
        const val SIZE = 512
    }
}
