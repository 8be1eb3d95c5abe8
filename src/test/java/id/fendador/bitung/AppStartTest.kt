package id.fendador.bitung

import androidx.navigation.fragment.NavHostFragment
import app.resources.ViewIds
import id.fendador.bitung.ui.AppActivity
import id.fendador.bitung.ui.CustomSplashFragment
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsOnTheSplash() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.fr_holder) as NavHostFragment
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is CustomSplashFragment)
    }
}
