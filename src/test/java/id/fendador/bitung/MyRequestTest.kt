package id.fendador.bitung

import android.view.View
import android.widget.TextView
import app.config.PreferenceStore
import java.net.HttpURLConnection
import java.net.URL
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MyRequestTest : BackEndTest() {

    /** Clicks the home menu entry labelled [label] (its clickable row). */
    private fun clickEntry(label: String) {
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT)
        var view: View? = views.first { it is TextView && it.text.toString() == label }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    @Test
    fun myRequestsListTheUsersTicketsWithTheirStatusAndSearch() {
        logIn("riwayat@example.com", "rahasia123")
        settle { screen is HomeFragment && "Riwayat" in texts() }
        clickEntry("Riwayat")
        settle { screen is MyRequestFragment && "Retribusi Pasar" in texts() }
        // Only this citizen's tickets, newest first, each with its status.
        assertTrue(texts().containsAll(listOf("Retribusi Pasar", "Ditolak", "Pendaftaran Wajib Pajak Hotel", "Disetujui")))
        assertFalse(texts().any { it.startsWith("TKT-7172-010101-0000001") })

        (screen as MyRequestFragment).binding.searchInput.setText("kios")
        settle { "Pendaftaran Wajib Pajak Hotel" !in texts() }
        assertTrue("Retribusi Pasar" in texts())
        assertFalse("Pendaftaran Wajib Pajak Hotel" in texts())

        // A request made elsewhere meanwhile shows once the search is cleared (the list starts over,
        // not from the first page kept before).
        val number = newTicket()
        (screen as MyRequestFragment).binding.searchInput.setText("")
        settle { texts().any { it.startsWith(number) } }
        assertTrue(texts().any { it.startsWith(number) })
        assertTrue(texts().containsAll(listOf("Pendaftaran Wajib Pajak Hotel", "Retribusi Pasar")))
    }

    @Test
    fun aRequestsDetailLeftBackToTheListListsEachRequestOnce() {
        logIn("detail@example.com", "rahasia123")
        settle { screen is HomeFragment && "Riwayat" in texts() }
        clickEntry("Riwayat")
        settle { screen is MyRequestFragment && "Antrian Layanan Pajak" in texts() }
        click("Antrian Layanan Pajak")
        settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); (screen as? DetailMyRequestFragment)?.mTicket != null }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { screen is MyRequestFragment && "Antrian Layanan Pajak" in texts() }
        settle(20) { false } // a second load, if one ran, has answered too
        val numbers = (screen as MyRequestFragment).viewModel.items.map { it.ticketNumber }
        assertEquals(numbers.toString(), 3, numbers.size)
        assertEquals(numbers.toString(), numbers.distinct(), numbers)
    }

    /** A request sent from the catalogue is listed first on the next "Riwayat", with its form's answers. */
    @Test
    fun aRequestSentFromTheCatalogueIsListedUnderRiwayatWithItsAnswers() {
        logIn("katalog.riwayat@example.com", "rahasia123")
        val earlier = newTicket()
        settle { screen is HomeFragment && "Riwayat" in texts() }
        clickEntry("Riwayat")
        settle { screen is MyRequestFragment && texts().any { it.startsWith(earlier) } }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { screen is HomeFragment && "Layanan" in texts() }
        clickEntry("Layanan")
        settle { screen is CreateRequestServicesFragment && "Pendaftaran Wajib Pajak Hotel" in texts() }
        (screen as CreateRequestServicesFragment).binding.searchEdit.setText("pasar")
        settle { click("Retribusi Pasar") }
        settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); screen is CreateMyRequestFragment && "Jenis Usaha" in texts() }
        val form = screen as CreateMyRequestFragment
        edits(form.createBinding.formContainer).zip(listOf("Kios Komentar", "Blok K", "Sayur")).forEach { (field, text) -> field.setText(text) }
        form.createBinding.btnSubmit.performClick()
        settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); form.submitted }
        // Back from the request's detail, leaving it with "Ya", as far as home.
        settle {
            val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            if (dialog?.isShowing == true) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else if (screen !is HomeFragment) activity.onBackPressedDispatcher.onBackPressed()
            screen is HomeFragment && "Riwayat" in texts()
        }
        clickEntry("Riwayat")
        settle { screen is MyRequestFragment && (screen as MyRequestFragment).viewModel.items.size == 2 }
        val first = (screen as MyRequestFragment).viewModel.items.first()
        assertEquals(listOf(earlier), (screen as MyRequestFragment).viewModel.items.drop(1).map { it.ticketNumber })
        assertTrue(texts().toString(), texts().any { it.startsWith(first.ticketNumber!!) })
        assertTrue(texts().toString(), texts().any { "Nama Usaha : Kios Komentar" in it && "Alamat : Blok K" in it })
    }

    /** The citizen's new request at the back end (as the create screen sends it); its number. */
    private fun newTicket(): String {
        val connection = URL("http://127.0.0.1:$port/tickets/create").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", PreferenceStore.getString("USER_TOKEN"))
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b")
        val parts = mapOf("ticket_category_id" to "101", "kabupaten_kota_id_pemohon" to "7172")
            .map { "--b\r\nContent-Disposition: form-data; name=\"${it.key}\"\r\n\r\n${it.value}\r\n" }
        connection.outputStream.use { it.write((parts.joinToString("") + "--b--\r\n").toByteArray()) }
        val reply = connection.inputStream.reader().readText()
        return Regex("TKT-[0-9-]+").find(reply)!!.value
    }
}
