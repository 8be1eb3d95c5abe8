package id.fendador.bitung

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.valdevel.component_barcode.ScannerActivity
import com.valdevel.feature_tax_object.R
import com.valdevel.feature_tax_object.ui.payment.taxPayment.TaxPaymentFragment
import com.valdevel.feature_tax_object.ui.solmeDor.detail.SolmeDorFragment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Last month's open report from an object's detail; the bill search's scanner. */
class ReportAccessScannerTest : BackEndTest() {

    @Test
    @Config(qualifiers = "h2000dp")
    fun lastMonthsOpenReportOfAnObjectOpensTheReportForm() {
        val lastMonth = SimpleDateFormat("MMMM yyyy", Locale("id", "ID")).format(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time)
        // Monthly reports other tests filed go, so Hotel Bahari's last month is open again.
        store.table("tax_reports").entrySet().filter { it.value.asJsonObject.get("jenisPelaporan").asString == "pelaporan-non-pbb" }
            .forEach { store.remove("tax_reports", it.key) }
        logIn("wp@contoh.id", "Rahasia123")
        settle { click("Manajemen Objek Pajak") }
        settle { click("Hotel Bahari") }
        settle { screen is SolmeDorFragment && click(lastMonth) }
        settle { screen is SolmeDorReportFragment }
        val form = screen as SolmeDorReportFragment
        // The area's SPTPD category (101) and the object's NOPD.
        assertEquals(101 to "717201010100001", form.passedId to form.passedData)
    }

    @Test
    fun theBillSearchsScanIconOpensTheScannerWhoseCodeFillsTheFields() {
        // Allowed already: notifications (else home's pending request takes the answer) and the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        logIn("scan@contoh.id", "Rahasia123")
        // Home's tax menu opens the bill lookup of its type (BPHTB).
        settle { click("Tagihan Pajak") }
        settle { screen is TaxPaymentFragment }
        val fragment = screen as TaxPaymentFragment
        activity.findViewById<android.view.View>(R.id.iv_scan)!!.performClick()
        var scanner: Intent? = null
        settle { scanner = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .firstOrNull { it.component?.className == ScannerActivity::class.java.name }; scanner != null }
        shadowOf(activity).receiveResult(scanner!!, Activity.RESULT_OK, Intent().putExtra(ScannerActivity.EXTRA_RESULT, "7172010203040506070"))
        assertEquals("7172010203040506070", fragment.binding.etBphtb.text.toString())
    }
}
