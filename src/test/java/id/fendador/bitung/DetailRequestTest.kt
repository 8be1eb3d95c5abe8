package id.fendador.bitung

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.PreferenceStore
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class DetailRequestTest : BackEndTest() {

    private val detail get() = screen as DetailMyRequestFragment

    private fun ticket(number: String) = store.get("tickets", number)

    /** Opens the detail of the citizen's request [id] as the my-requests list does. */
    private fun openDetail(id: Int) {
        open("app://feature_garrodor/detail/$id")
        await { screen is DetailMyRequestFragment && detail.mTicket != null && !detail.overlayVisible }
    }

    /** settle, with the main looper's clock going on too (the detail's jobs run on the main dispatcher). */
    private fun await(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    /** The texts of the dialog on top (bottom sheet or alert). */
    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    @Test
    fun theListOpensARequestWithItsDataHistoryAndTheOfficersNote() {
        logIn("detail@example.com", "rahasia123")
        settle { screen is HomeFragment && "Riwayat" in texts() }
        val views = ArrayList<View>()
        activity.window.decorView.findViewsWithText(views, "Riwayat", View.FIND_VIEWS_WITH_TEXT)
        generateSequence(views.first { it is TextView } as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle { screen is MyRequestFragment && "Retribusi Pasar" in texts() }
        (screen as MyRequestFragment).binding.searchInput.setText("hotel")
        settle { "Retribusi Pasar" !in texts() && "Pendaftaran Wajib Pajak Hotel" in texts() }
        click("Pendaftaran Wajib Pajak Hotel")
        await { screen is DetailMyRequestFragment && "Disetujui" in texts() && "Berkas lengkap, izin hotel disetujui" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("TKT-7172-010101-0000911", "Disetujui", "Pendaftaran Wajib Pajak Hotel",
            "Budi Santoso", "Berkas lengkap, izin hotel disetujui", "1 Komentar")))
        // Opening it marks it read at the back end.
        assertEquals(1, ticket("TKT-7172-010101-0000911")!!.get("isRead").asInt)

        await { detail.ticketViewModel.histories.size == 2 }
        click("Riwayat Status")
        await { "Badan Pendapatan Daerah" in dialogTexts() }
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(listOf("Pemohon", "Verifikator", "Badan Pendapatan Daerah")))
    }

    @Test
    fun aCommentIsSentAndListed() {
        logIn("komentar@example.com", "rahasia123")
        val id = newTicket()
        openDetail(id)
        assertTrue(texts().contains("0 Komentar"))
        detail.binding.etComment.setText("Kapan berkas diverifikasi?")
        click("Kirim")
        await { "1 Komentar" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Kapan berkas diverifikasi?", "1 Komentar")))
        val comments = store.table("tickets").entrySet().map { it.value.asJsonObject }.first { it.has("id") && it.get("id").asInt == id }.getAsJsonArray("comments")
        assertEquals("Kapan berkas diverifikasi?", comments[0].asJsonObject.get("comment").asString)
    }

    @Test
    fun eachStatusShowsItsOwnActions() {
        logIn("detail@example.com", "rahasia123")
        // Approved: no new comments, resubmission offered.
        openDetail(911)
        assertFalse(detail.binding.layoutCommentInput.isShown)
        assertTrue(detail.binding.layoutResubmit.isShown)
        // Rejected: no new comments, no resubmission.
        openDetail(912)
        assertTrue("Ditolak" in texts())
        assertFalse(detail.binding.layoutCommentInput.isShown)
        assertFalse(detail.binding.layoutResubmit.isShown)
        // A new queue request: its queue card instead of the comment input.
        openDetail(913)
        assertTrue(detail.binding.layoutQueue.cardQueue.isShown)
        assertFalse(detail.binding.layoutCommentInput.isShown)
    }

    /** The signed-in citizen's new request at the back end (as the create screen sends it); its id. */
    private fun newTicket(): Int {
        val connection = URL("http://127.0.0.1:$port/tickets/create").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", PreferenceStore.getString("USER_TOKEN"))
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b")
        val parts = mapOf("ticket_category_id" to "101", "kabupaten_kota_id_pemohon" to "7172")
            .map { "--b\r\nContent-Disposition: form-data; name=\"${it.key}\"\r\n\r\n${it.value}\r\n" }
        connection.outputStream.use { it.write((parts.joinToString("") + "--b--\r\n").toByteArray()) }
        return Regex("\"ticketId\":(\\d+)").find(connection.inputStream.reader().readText())!!.groupValues[1].toInt()
    }
}
