package id.fendador.bitung

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import app.config.PreferenceStore
import app.form.FormBuilderConstants
import com.valdevel.feature_efd.ui.outlet.OutletPOSFragment
import com.valdevel.feature_efd.ui.outlet.OutletRegistrationFragment
import com.valdevel.feature_efd.ui.outlet.OutletVerificationFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** An EFD outlet's registration form, its POS account and the verification of its ticket. */
class OutletTest : BackEndTest() {

    private fun await(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    private fun <T : View> widget(elementId: Int): T =
        activity.window.decorView.findViewWithTag(FormBuilderConstants.getWidgetKeyById(elementId))

    private fun ticket(id: Int) = store.table("tickets").entrySet().map { it.value.asJsonObject }
        .first { it.has("id") && it.get("id").asInt == id }

    /** Names the outlet on the registration form and sends it; the verification screen then follows the new ticket. */
    private fun sendRegistration(): Int {
        await { screen is OutletRegistrationFragment && "Nama Outlet" in texts() }
        widget<EditText>(5031).setText("Kedai Kopi Lembeh")
        (screen as OutletRegistrationFragment).createBinding.btnSubmit.performClick()
        await { screen is OutletVerificationFragment && "Menunggu Verifikasi" in texts() }
        assertTrue(texts().toString(), "Menunggu Verifikasi" in texts())
        return JSONObject(PreferenceStore.getString("OUTLET_VERIFICATION")).getInt("ticketId")
    }

    @Test
    fun anOutletSentBackIsRegisteredAgainFromItsVerificationScreen() {
        logIn("ulang@example.com", "rahasia123")
        PreferenceStore.put("OUTLET_VERIFICATION", "{\"ticketId\":921}")
        open(activity.getString(R.string.feature_outlet_verification))
        await { "Catatan petugas: Foto outlet buram" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Verifikasi Gagal", "Catatan petugas: Foto outlet buram")))

        click("Daftar Ulang")
        val id = sendRegistration()
        assertNotEquals(921, id)
        assertEquals("Pendaftaran Outlet EFD", ticket(id).get("categoryName").asString)
    }

    @Test
    fun theOutletsPosAccountIsAddedAndItsTicketFollowedUntilVerified() {
        logIn("outlet@example.com", "rahasia123")
        open("app://feature_efd/outlet_registration/Pendaftaran_Outlet_EFD/13/106/1")
        await { screen is OutletRegistrationFragment && "+ Akun POS" in texts() }
        click("+ Akun POS")
        await { screen is OutletPOSFragment && "Jenis Akun" in texts() }
        // an e-wallet's account is its e-mail, without a password
        widget<Spinner>(3386).setSelection(1)
        await { !widget<EditText>(3388).isShown }
        widget<EditText>(3387).setText("kedai kopi")
        val add = (screen as OutletPOSFragment).binding.posButton
        add.performClick()
        assertTrue(screen is OutletPOSFragment && widget<EditText>(3387).error != null)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // the button takes taps again after 1.4 s
        widget<EditText>(3387).setText("kedai@example.com")
        add.performClick()
        val id = sendRegistration()
        // the POS account went with the registration's answers
        assertTrue(ticket(id).toString(), ticket(id).getAsJsonObject("answers")?.toString().orEmpty().contains("kedai@example.com"))
        assertFalse(PreferenceStore.getString("EFD_DATA").orEmpty().contains("\"ticketId\":$id"))

        // the officer verifies the outlet at the back end; the screen's refresh shows it
        ticket(id).addProperty("ticketStatus", 2)
        (screen as OutletVerificationFragment).binding.btnSuccess.performClick()
        await { "Verifikasi Berhasil" in texts() }
        assertTrue(PreferenceStore.getString("EFD_DATA").orEmpty().contains("\"ticketId\":$id"))
    }
}
