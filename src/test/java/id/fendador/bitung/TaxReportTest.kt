package id.fendador.bitung

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.config.PreferenceStore
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.AddMblbCalculationFragment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The tax reports: SPTPD, groundwater and MBLB reports filed at the stand-in, and the bill split. */
class TaxReportTest : BackEndTest() {

    /** Attaches a file to the first attachment row, as the system picker answers. */
    private fun attachAndAgree(fragment: Fragment) {
        click("Lampirkan")
        val file = File.createTempFile("rekap", ".pdf").apply { writeText("rekap") }
        fragment.onActivityResult(BaseAppFragment.PICK_FILE_REQUEST, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        activity.findViewById<CheckBox>(R.id.cb_term_service)!!.isChecked = true
    }

    private fun reports(kind: String) =
        store.table("tax_reports").entrySet().map { it.value.asJsonObject }.filter { it.get("jenisPelaporan").asString == kind }

    private val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }

    @Test
    fun monthlyReportIsFiledForLastMonthWithItsEstimate() {
        logIn("sptpd@example.com", "rahasia123")
        open(activity.getString(R.string.feature_tax_services_tax_report, 5, false))
        val report = screen as SolmeDorReportFragment
        settle { report.binding.areaAutoComplete.adapter != null }
        report.binding.areaAutoComplete.onItemClickListener.onItemClick(null, null, 0, 0)
        report.binding.amountInput.setText("1000000")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        report.binding.deductionInput.setText("100000")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        settle(150) { "Stimulus pajak Rp 55.000, pajak setelah stimulus Rp 55.000" in texts() }
        assertTrue(texts().containsAll(listOf("Hotel Bahari", "1.000.000", "Tarif pajak 10%", "Rp 110.000",
            "Stimulus pajak Rp 55.000, pajak setelah stimulus Rp 55.000")))
        attachAndAgree(report)
        click("Kirim")
        settle { reports("pelaporan-non-pbb").isNotEmpty() }
        val sent = reports("pelaporan-non-pbb").last()
        assertEquals(lastMonth[Calendar.MONTH] + 1, sent.get("periode").asInt)
        assertEquals(1000000, sent.get("omzet").asInt)
        assertEquals(1, sent.getAsJsonArray("lampiran").size())
    }

    /** Picks the first groundwater object and opens its meter WM-01 for editing. */
    private fun editFirstMeter(): EditWaterMeterFragment {
        click("Objek pajak belum dipilih")
        settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        settle { "WM-01" in texts() }
        click("Ganti")
        settle { screen is EditWaterMeterFragment }
        return screen as EditWaterMeterFragment
    }

    @Test
    fun groundwaterReportSendsTheServersTaxOfTheMetersUsage() {
        logIn("airtanah@example.com", "rahasia123")
        open(activity.getString(R.string.feature_tax_services_air_tanah_report, 6, false))
        assertTrue("Periode " + java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale("id", "ID")).format(lastMonth.time) in texts())
        val edit = editFirstMeter()
        edit.binding.previousReadingText.setText("100")
        edit.binding.currentReadingText.setText("150")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        edit.binding.calculateButton.performClick()
        settle { "50" in texts() }
        edit.binding.saveButton.performClick()
        settle { screen is SymeVioReportFragment }
        click("Hitung")
        settle { "Rp 30.000" in texts() }
        assertTrue(texts().containsAll(listOf("Sudah diisi", "Rp 150.000", "Tarif pajak 20%", "Rp 30.000")))
        attachAndAgree(screen!!)
        click("Kirim")
        click("Lanjutkan pelaporan")
        settle { reports("pelaporan-notahitung-air-tanah").isNotEmpty() }
        val sent = reports("pelaporan-notahitung-air-tanah").last()
        assertEquals(30000, sent.get("totalNilaiKetetapan").asInt)
        assertEquals(50, sent.getAsJsonArray("detail")[0].asJsonObject.get("penggunaanAir").asInt)
        assertTrue(sent.getAsJsonArray("detail").all { it.asJsonObject.get("included").asBoolean })
    }

    @Test
    fun aGroundwaterMeterSwitchedOffIsReckonedFromItsFlowAndTime() {
        logIn("airtanah2@example.com", "rahasia123")
        open(activity.getString(R.string.feature_tax_services_air_tanah_report, 6, false))
        val edit = editFirstMeter()
        edit.binding.hasMeterCheckBox.isChecked = false
        edit.binding.capacityText.setText("5")
        edit.binding.usageTimeText.setText("10")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        edit.binding.calculateButton.performClick()
        settle { "50" in texts() }
        assertTrue("50" in texts())
    }

    /** The PAD configuration's price type 2 takes the higher of unit and market price. */
    @Test
    fun mblbReportAddsAPricedLineAndFilesItsTotals() {
        logIn("mblb@example.com", "rahasia123")
        open(activity.getString(R.string.feature_tax_services_mblb_report, 7, false))
        settle { "Tambang Batu Girian" in texts() }
        click("Tambah perhitungan")
        settle { screen is AddMblbCalculationFragment }
        val line = screen as AddMblbCalculationFragment
        settle { line.binding.mineralTypeInput.adapter != null }
        // The tap on the second class of the picker's drop-down list.
        val list = ListView(activity).apply { adapter = line.binding.mineralTypeInput.adapter }
        line.binding.mineralTypeInput.onItemClickListener.onItemClick(list, null, 1, 1)
        line.binding.quantityInput.setText("10")
        line.binding.unitPriceInput.setText("50000")
        line.binding.marketPriceInput.setText("40000")
        settle { "Rp 500.000" in texts() }
        assertTrue("Rp 500.000" in texts())
        line.binding.saveButton.performClick()
        settle { "Hitung ulang" in texts() }
        activity.findViewById<TextView>(R.id.et_other_income)!!.text = "100000"
        settle { "Rp 150.000" in texts() }
        assertTrue(texts().containsAll(listOf("Pasir", "Tarif pajak 25%", "Rp 150.000")))
        attachAndAgree(screen!!)
        click("Kirim")
        settle { reports("pelaporan-mblb").isNotEmpty() }
        val sent = reports("pelaporan-mblb").last()
        assertEquals(lastMonth[Calendar.MONTH] + 1, sent.get("periode").asInt)
        assertEquals(500000, sent.get("omzetTotalRp").asInt)
        assertEquals(2, sent.getAsJsonArray("detail")[0].asJsonObject.get("idGolonganMineralBukanLogamBatuan").asInt)
    }

    /** Principal = net bill less the fine; to pay = bill less the service charge. */
    @Test
    fun billIsSplitIntoPrincipalFineAndTotal() {
        PreferenceStore.put("USER_TOKEN", "token")
        PreferenceStore.put("SELECTED_AREA", """{"id":158,"kabupatenKotaId":158,"name":"Kota Contoh","applicationModules":[]}""")
        PreferenceStore.put("BANKBALI_INQUIRY", """{"typeOp":10,"nomorTagihan":"5171030001001000102026"}""")
        startApp()
        open("app://feature_tax_payment/bankbali_invoice/10")
        settle { "Rp  160.000" in texts() }
        assertTrue(texts().containsAll(listOf("Rp  150.000", "Rp  10.000", "Rp  160.000")))
    }
}
