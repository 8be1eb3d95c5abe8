package id.fendador.bitung

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The request form's own rules: an amount field (type 3, sub type 7) and a computed total (type 18). */
class FormRulesTest : BackEndTest() {

    private fun await(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun anAmountIsGroupedAndTheChosenWeightsAddUpToTheTotal() {
        logIn("reklame@example.com", "rahasia123")
        open("app://feature_garrodor/create/Izin_Reklame/12/151/2/true/-1")
        await { screen is CreateMyRequestFragment && "Total Skor" in texts() }
        val create = screen as CreateMyRequestFragment
        val form = create.createBinding.formContainer
        val amount = views(form, EditText::class.java).single()
        amount.setText("1500000")
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        assertEquals("1.500.000", amount.text.toString())
        views(form, RadioButton::class.java).first { it.text == "Besar" }.performClick()
        views(form, RadioButton::class.java).first { it.text == "Jalan Utama" }.performClick()
        assertTrue("40" in texts(form))
        create.createBinding.btnSubmit.performClick()
        val ticket = { store.table("tickets").entrySet().map { it.value.asJsonObject }.firstOrNull { it.get("categoryName")?.asString == "Izin Reklame" && it.has("answers") } }
        await { ticket() != null }
        val answers = ticket()!!.getAsJsonObject("answers")
        assertEquals("1500000", answers.get("5511").asString)
        assertEquals("40", answers.get("5514").asString)
    }

    @Test
    fun aWholeAmountEndingInZeroKeepsItsDigits() {
        logIn("reklame8@example.com", "rahasia123")
        // The same service with its amount as sub type 8 (dots dropped, a comma kept).
        val form = store.get("forms", "551").deepCopy().apply { addProperty("formId", 558) }
        form.getAsJsonArray("elements")[0].asJsonObject.addProperty("subType", 8)
        store.put("forms", "558", form)
        store.put("ticket_categories", "158", store.get("ticket_categories", "151").deepCopy().apply { addProperty("id", 158); addProperty("formId", 558) })
        open("app://feature_garrodor/create/Izin_Reklame/12/158/2/true/-1")
        await { screen is CreateMyRequestFragment && "Total Skor" in texts() }
        val amount = views((screen as CreateMyRequestFragment).createBinding.formContainer, EditText::class.java).single()
        amount.setText("10")
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        assertEquals("10", amount.text.toString())
    }
}
