package id.fendador.bitung

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.AddMblbCalculationFragment
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.EditWaterMeterFragment
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** Report drafts: saved from the report screens, resumed and deleted from the draft list. */
class TaxReportDraftTest : BackEndTest() {

    /** Adds a calculation line of [volume] m3 of sand at 50.000 (market 40.000) on the MBLB report. */
    private fun addSandLine(volume: String) {
        click("Tambah perhitungan")
        settle { screen is AddMblbCalculationFragment }
        val line = screen as AddMblbCalculationFragment
        settle { line.binding.mineralTypeInput.adapter != null }
        // The tap on the second class of the picker's drop-down list.
        val list = ListView(activity).apply { adapter = line.binding.mineralTypeInput.adapter }
        line.binding.mineralTypeInput.onItemClickListener.onItemClick(list, null, 1, 1)
        line.binding.quantityInput.setText(volume)
        line.binding.unitPriceInput.setText("50000")
        line.binding.marketPriceInput.setText("40000")
        line.binding.saveButton.performClick()
        settle { "Hitung ulang" in texts() }
    }

    /** Leaves the MBLB report with a 4 m3 sand line, saving it as a draft. */
    private fun leaveMblbReportAsDraft() {
        open(activity.getString(R.string.feature_tax_services_mblb_report, 7, false))
        settle { "Tambang Batu Girian" in texts() }
        addSandLine("4")
        activity.onBackPressedDispatcher.onBackPressed()
        answer(DialogInterface.BUTTON_POSITIVE)
    }

    private fun answer(button: Int) {
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun mblbDraftIsSavedResumedFromTheDraftListAndDeleted() {
        logIn("draft@example.com", "rahasia123")
        leaveMblbReportAsDraft()
        open("app://feature_common/draft")
        settle { "Pelaporan MBLB" in texts() }
        click("Pelaporan MBLB")
        settle { screen is MblbReportFragment && texts().containsAll(listOf("Tambang Batu Girian", "Pasir", "Rp 200.000")) }
        assertTrue(texts().containsAll(listOf("Tambang Batu Girian", "Pasir", "Rp 200.000")))
        screen!!.onOptionsItemSelected(RoboMenuItem().apply { title = "Hapus" })
        answer(DialogInterface.BUTTON_POSITIVE)
        open("app://feature_common/draft")
        settle(30) { false }
        assertTrue("Pelaporan MBLB" !in texts())
    }


    @Test
    fun monthlyReportDraftIsResumedWithItsFiguresAndDeleted() {
        logIn("draft2@example.com", "rahasia123")
        open(activity.getString(R.string.feature_tax_services_tax_report, 5, false))
        val report = screen as SolmeDorReportFragment
        settle { report.binding.areaAutoComplete.adapter != null }
        report.binding.areaAutoComplete.onItemClickListener.onItemClick(null, null, 0, 0)
        report.binding.amountInput.setText("2000000")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        activity.onBackPressedDispatcher.onBackPressed()
        answer(DialogInterface.BUTTON_POSITIVE)
        open("app://feature_common/draft")
        settle { "Pelaporan Pajak" in texts() }
        click("Pelaporan Pajak")
        settle { screen is SolmeDorReportFragment && texts().containsAll(listOf("Hotel Bahari", "2.000.000", "Rp 200.000")) }
        assertTrue(texts().containsAll(listOf("Hotel Bahari", "2.000.000", "Rp 200.000")))
        screen!!.onOptionsItemSelected(RoboMenuItem().apply { title = "Hapus" })
        answer(DialogInterface.BUTTON_POSITIVE)
        open("app://feature_common/draft")
        settle(30) { false }
        assertTrue("Pelaporan Pajak" !in texts())
    }

    /** Typing in the draft list's search shows only the drafts that match, and all of them again when cleared. */
    @Test
    fun typedSearchShowsOnlyTheMatchingDrafts() {
        logIn("draft4@example.com", "rahasia123")
        leaveMblbReportAsDraft()
        open(activity.getString(R.string.feature_tax_services_pbb_service, -1, true))
        (screen as WelneVanFragment).headerView()!!.performClick()
        answer(DialogInterface.BUTTON_POSITIVE)
        open("app://feature_common/draft")
        val both = listOf("Pelaporan MBLB", "Layanan PBB")
        settle { texts().containsAll(both) }
        for ((typed, shown) in listOf("MBLB" to both.take(1), "zzz" to emptyList(), "" to both)) {
            activity.findViewById<EditText>(R.id.et_search_draft)!!.setText(typed)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            settle { both.filter { it in texts() } == shown }
            assertEquals(typed, shown, both.filter { it in texts() })
        }
    }

    @Test
    fun groundwaterDraftKeepsTheEditedMeter() {
        logIn("draft3@example.com", "rahasia123")
        open(activity.getString(R.string.feature_tax_services_air_tanah_report, 6, false))
        click("Objek pajak belum dipilih")
        settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        settle { "WM-01" in texts() }
        click("Ganti")
        settle { screen is EditWaterMeterFragment }
        val edit = screen as EditWaterMeterFragment
        edit.binding.currentReadingText.setText("70")
        edit.binding.calculateButton.performClick()
        settle { "70" in texts() }
        edit.binding.saveButton.performClick()
        settle { screen is SymeVioReportFragment && "Sudah diisi" in texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        answer(DialogInterface.BUTTON_POSITIVE)
        open("app://feature_common/draft")
        settle { "Pelaporan Air Tanah" in texts() }
        click("Pelaporan Air Tanah")
        settle { screen is SymeVioReportFragment && "Sudah diisi" in texts() }
        assertTrue(texts().containsAll(listOf("Pabrik Es Lembeh", "WM-01", "Sudah diisi", "WM-02", "Belum diisi")))
        screen!!.onOptionsItemSelected(RoboMenuItem().apply { title = "Hapus" })
        answer(DialogInterface.BUTTON_POSITIVE)
        open("app://feature_common/draft")
        settle(30) { false }
        assertTrue("Pelaporan Air Tanah" !in texts())
    }
}
