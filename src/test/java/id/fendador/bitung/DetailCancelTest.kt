package id.fendador.bitung

import androidx.appcompat.app.AlertDialog
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class DetailCancelTest : BackEndTest() {

    private val detail get() = screen as DetailMyRequestFragment

    private fun ticket(number: String) = store.get("tickets", number)

    /** Opens the detail of the citizen's request [id] as the my-requests list does. */
    private fun openDetail(id: Int) {
        open("app://feature_garrodor/detail/$id")
        await { screen is DetailMyRequestFragment && detail.mTicket != null && !detail.overlayVisible }
    }

    /** settle, with the main looper's clock going on too (the detail's jobs run on the main dispatcher). */
    private fun await(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    @Test
    fun aQueueRequestIsCancelledFromItsCard() {
        logIn("detail@example.com", "rahasia123")
        openDetail(913)
        assertTrue(texts().containsAll(listOf("A-007", "Antrian Layanan Pajak", "Batalkan Antrian")))
        click("Batalkan Antrian")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { ticket("TKT-7172-010102-0000913")!!.get("ticketStatus").asInt == 6 && "Antrian dibatalkan" in texts() }
        assertEquals(6, ticket("TKT-7172-010102-0000913")!!.get("ticketStatus").asInt)
        assertTrue(texts().contains("Antrian dibatalkan"))
        assertFalse(texts().contains("Batalkan Antrian"))
    }
}
