package id.fendador.bitung

import app.config.PreferenceStore
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment
import id.fendador.bitung.ui.CustomSplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : BackEndTest() {

    @Test
    fun appStartsOnTheSplash() {
        startApp()
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        assertTrue(screen is CustomSplashFragment)
    }

    @Test
    fun theSingleAreaOfThisAppIsChosenAndKept() {
        startApp()
        open(activity.getString(R.string.feature_selected_main_location))
        settle { PreferenceStore.getString("SELECTED_AREA") != null }
        assertTrue(screen is SelectMainCalviTroFragment)
        assertTrue(PreferenceStore.getString("SELECTED_AREA").orEmpty().contains("Bitung"))
    }
}
