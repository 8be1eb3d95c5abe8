package id.fendador.bitung

import id.fendador.feature_installer_sg.CustomMyDetailFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class CustomDetailTest : BackEndTest() {

    /** The SG detail of a tax-registration request still open (status 0) lists the area's report attachments (required: *) under the ticket. */
    @Test
    fun theSgDetailShowsTheTicketAndItsTemplateAttachments() {
        logIn("detail@example.com", "rahasia123")
        open("app://feature_installer_sg/detail/913")
        settle {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            screen is CustomMyDetailFragment && "Rekap omzet bulanan *" in texts()
        }
        assertTrue(texts().toString(), texts().containsAll(listOf("TKT-7172-010102-0000913", "Antrian Layanan Pajak", "Rekap omzet bulanan *", "Lampirkan")))
    }
}
