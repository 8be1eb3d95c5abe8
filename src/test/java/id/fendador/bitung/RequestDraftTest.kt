package id.fendador.bitung

import androidx.appcompat.app.AlertDialog
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment
import com.valdevel.feature_smartgov_lite.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class RequestDraftTest : BackEndTest() {

    private fun await(done: () -> Boolean) = settle { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }

    private fun fields() = edits((screen as CreateMyRequestFragment).createBinding.formContainer)

    private fun answered() = store.table("tickets").entrySet().map { it.value.asJsonObject }
        .firstOrNull { it.get("categoryName")?.asString == "Retribusi Pasar" && it.getAsJsonObject("answers")?.get("5013")?.asString == "Buah" }

    @Test
    fun aFormLeftAsADraftIsResumedFromTheDraftListAndSent() {
        logIn("draf@example.com", "rahasia123")
        open("app://feature_garrodor/create/Retribusi_Pasar/12/104/2/true/-1")
        await { screen is CreateMyRequestFragment && "Nama Usaha" in texts() }
        fields()[0].setText("Kios Draf")
        activity.onBackPressedDispatcher.onBackPressed()
        await { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await { screen !is CreateMyRequestFragment }

        open(activity.getString(R.string.feature_draft))
        await { "Retribusi Pasar" in texts() }
        click("Retribusi Pasar")
        await { screen is CreateMyRequestFragment && fields().firstOrNull()?.text?.toString() == "Kios Draf" }
        fields()[2].setText("Buah")
        (screen as CreateMyRequestFragment).createBinding.btnSubmit.performClick()
        await { answered() != null }
        assertEquals("Kios Draf", answered()!!.getAsJsonObject("answers").get("5011").asString)
    }
}
