package id.fendador.bitung

import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class CreateRequestTest : BackEndTest() {

    private fun await(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    /** This test user's request for [service] with its answers (other tests' requests stay in the store). */
    private fun ticketOf(service: String): com.google.gson.JsonObject? {
        val user = store.table("users").entrySet().map { it.value.asJsonObject }.first { it.get("email").asString == "buat@example.com" }
        return store.table("tickets").entrySet().map { it.value.asJsonObject }
            .firstOrNull { it.get("categoryName")?.asString == service && it.has("answers") && it.get("userId")?.asString == user.get("id").asString }
    }

    @Test
    fun theServicesFormIsFilledAndTheRequestCreatedWithItsAnswers() {
        logIn("buat@example.com", "rahasia123")
        open("app://feature_garrodor/create/Retribusi_Pasar/12/104/2/true/-1")
        await { screen is CreateMyRequestFragment && "Nama Usaha" in texts() && "Jenis Usaha" in texts() }
        val create = screen as CreateMyRequestFragment
        val fields = edits(create.createBinding.formContainer)
        assertEquals(3, fields.size)
        listOf("Kios Maju", "Blok A 3", "Sayur").forEachIndexed { i, text -> fields[i].setText(text) }
        create.createBinding.btnSubmit.performClick()
        await { ticketOf("Retribusi Pasar") != null }
        val answers = ticketOf("Retribusi Pasar")!!.getAsJsonObject("answers")
        assertEquals("Kios Maju", answers.get("5011").asString)
        assertEquals("Sayur", answers.get("5013").asString)
    }
}
