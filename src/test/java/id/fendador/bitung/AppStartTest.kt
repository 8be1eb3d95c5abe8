package id.fendador.bitung

import app.config.PreferenceStore
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment
import id.fendador.bitung.ui.CustomLoginFragment
import id.fendador.bitung.ui.CustomSplashFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class AppStartTest : BackEndTest() {

    @Test
    fun appStartsOnTheSplashThenShowsTheLoginWithoutASession() {
        startApp(seconds = 1)
        assertTrue(screen is CustomSplashFragment)
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertTrue(screen is CustomLoginFragment)
    }

    @Test
    fun theAreaChoiceFiltersByNameAndKeepsThePick() {
        startApp()
        open(activity.getString(R.string.feature_selected_main_location))
        settle { "Kota Manado" in texts() && "Kota Bitung" in texts() }
        (screen as SelectMainCalviTroFragment).binding.searchEdit.setText("bitung")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { "Kota Manado" !in texts() }
        assertFalse("Kota Manado" in texts())
        chooseArea("Kota Bitung")
        assertTrue(screen is HomeFragment && PreferenceStore.getString("SELECTED_AREA").orEmpty().contains("\"kabupatenKotaId\":7172"))
    }
}
