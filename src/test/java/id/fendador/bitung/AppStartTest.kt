package id.fendador.bitung

import app.config.PreferenceStore
import id.fendador.bitung.ui.CustomLoginFragment
import id.fendador.bitung.ui.CustomSplashFragment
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
    fun theSingleAreaOfThisAppIsChosenAndKept() {
        startApp()
        open(activity.getString(R.string.feature_selected_main_location))
        settle { PreferenceStore.getString("SELECTED_AREA") != null }
        assertTrue(PreferenceStore.getString("SELECTED_AREA").orEmpty().contains("Bitung"))
    }
}
