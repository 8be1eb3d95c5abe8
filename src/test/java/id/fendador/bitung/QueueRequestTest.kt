package id.fendador.bitung

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class QueueRequestTest : BackEndTest() {

    private fun await(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    private fun ticketOf(service: String) =
        store.table("tickets").entrySet().map { it.value.asJsonObject }.firstOrNull { it.get("categoryName")?.asString == service }

    @Test
    fun aServiceWithQueueRegistrationSendsTheChosenDayAndSessionWithTheRequest() {
        logIn("antri@example.com", "rahasia123")
        open("app://feature_garrodor/create/Pendaftaran_NPWPD/111/105/2/true/-1")
        await { screen is CreateMyRequestFragment && "10:00 - 12:00" in texts() }
        val create = screen as CreateMyRequestFragment
        // Without a session the request is not sent.
        create.createBinding.btnSubmit.performClick()
        settle(10) { false }
        assertEquals(null, ticketOf("Pendaftaran NPWPD"))

        // The next day is chosen instead of the first open one; its sessions load again.
        val tomorrow = Date(System.currentTimeMillis() + 86_400_000L)
        click(SimpleDateFormat("dd", Locale.ROOT).format(tomorrow))
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(tomorrow)
        await { create.createViewModel.selectedQueueDay?.fullDate == day && "10:00 - 12:00" in texts() }
        click("10:00 - 12:00")
        create.createBinding.btnSubmit.performClick()
        await { ticketOf("Pendaftaran NPWPD") != null }
        val ticket = ticketOf("Pendaftaran NPWPD")!!
        assertEquals("702", ticket.get("schedule_id").asString)
        assertEquals(day, ticket.get("tanggal_antrian").asString)
    }
}
