package com.valdevel.feature_tax_object.ui.payment.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View
import app.area.AreaUtils
import app.constants2.ApiEndpoints
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Posted by [BasePaymentFragment.printDocument] once the print header shows: draws the sheet that
 * holds the print layout into a picture, saves it as a one-page PDF "[fileName].pdf" in Downloads,
 * then hides the header and the overlay again. [kind] is the print request's number (19: a bill).
 */
class PrintRunnable(val kind: Int, val fragment: BasePaymentFragment, val fileName: String?) : Runnable {

    override fun run() {
        val printLayout = fragment.printLayout ?: return
        val sheet = printLayout.rootView
        try {
            val width = sheet.width.coerceAtLeast(1)
            val height = sheet.height.coerceAtLeast(1)
            val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(picture)
            canvas.drawColor(Color.WHITE)
            sheet.draw(canvas)
            val jpeg = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            folder.mkdirs()
            val file = File(folder, "$fileName.pdf")
            file.writeBytes(pdfOf(jpeg, width, height))
            fragment.showMessage(file.name)
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.showMessage(e.localizedMessage)
        }
        fragment.hideOverlay()
        printLayout.visibility = View.GONE
        val alternate = fragment.alternateLayout
        if (alternate != null && (AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFourteen) || AreaUtils.hasApplicationModule(ApiEndpoints.taxCodeBasicFifteen))) {
            alternate.visibility = View.VISIBLE
        }
    }

    companion object {
    /** A PDF of one [width] x [height] page showing the JPEG picture [jpeg]. */
    @JvmStatic
    fun pdfOf(jpeg: ByteArray, width: Int, height: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        fun obj(text: String, stream: ByteArray? = null) {
            offsets.add(out.size())
            out.write("${offsets.size} 0 obj\n$text".toByteArray())
            if (stream != null) {
                out.write("\nstream\n".toByteArray()); out.write(stream); out.write("\nendstream".toByteArray())
            }
            out.write("\nendobj\n".toByteArray())
        }
        out.write("%PDF-1.4\n".toByteArray())
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [3 0 R] /Count 1 >>")
        obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] /Resources << /XObject << /Im1 4 0 R >> >> /Contents 5 0 R >>")
        obj("<< /Type /XObject /Subtype /Image /Width $width /Height $height /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>", jpeg)
        val draw = "q $width 0 0 $height 0 0 cm /Im1 Do Q".toByteArray()
        obj("<< /Length ${draw.size} >>", draw)
        val xref = out.size()
        out.write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n".toByteArray())
        offsets.forEach { out.write(String.format("%010d 00000 n \n", it).toByteArray()) }
        out.write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n".toByteArray())
        return out.toByteArray()
    }
}
}
