package id.fendador.bitung

import android.view.View
import android.widget.EditText
import app.config.PreferenceStore
import com.valdevel.feature_efd.ui.merchant.MerchantFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class EfdTest : BackEndTest() {

    @Test
    fun pickAMerchantOfTheChosenArea() {
        startApp()
        chooseArea()
        open(activity.getString(R.string.feature_efd_merchant))
        settle { "Kafe Pelabuhan" in texts() }
        assertTrue(screen is MerchantFragment)
        assertTrue(texts().containsAll(listOf("Rumah Makan Nyiur", "Hotel Lembeh Indah", "Kafe Pelabuhan")))

        activity.findViewById<EditText>(R.id.search_input)!!.setText("hotel")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { "Kafe Pelabuhan" !in texts() }
        assertFalse("Kafe Pelabuhan" in texts())

        val back = host.navController.previousBackStackEntry!!
        activity.window.decorView.findViewWithTag<View>("adapter select merchant P.2.0001235.17.72").performClick()
        settle { screen !is MerchantFragment }
        assertTrue(back.savedStateHandle.get<String>("EFD_MERCHANT_SELECTED_RESULT")!!.contains("Hotel Lembeh Indah"))
    }
}
