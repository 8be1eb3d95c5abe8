package id.fendador.bitung

import android.view.View
import app.resources.ViewIds
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment
import com.valdevel.feature_garrodor.ui.notif.NotificationFragment
import com.valdevel.feature_user.ui.activity.ActivityFragment
import com.valdevel.feature_user.ui.changePassword.ChangePasswordFragment
import com.valdevel.feature_user.ui.profile.ProfileFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** From the start, the bottom bar opens activity, notifications and profile; home's area change opens the area choice. */
class BottomNavigationTest : BackEndTest() {

    private fun home() {
        logIn("bar@example.com", "rahasia123")
        settle { screen is HomeFragment && "Ganti Pemerintah Daerah" in texts() }
    }

    @Test
    fun theBottomBarOpensActivityNotificationsAndProfileWhoseMenuLeadsOn() {
        home()
        val bar = activity.binding.rlBottomNavigation
        click("Aktivitas", bar)
        settle { screen is ActivityFragment }
        assertTrue(screen is ActivityFragment && bar.isShown)
        click("Notifikasi", bar)
        settle { screen is NotificationFragment && "Pengumuman" in texts() }
        assertTrue(screen is NotificationFragment)
        click("Profil", bar)
        settle { screen is ProfileFragment && "bar@example.com" in texts() }
        assertTrue(bar.findViewById<View>(ViewIds.profileFragment)!!.isSelected && "Keluar" in texts())
        click("Ubah kata sandi")
        settle { screen is ChangePasswordFragment }
        assertTrue(screen is ChangePasswordFragment)
        assertFalse(bar.isShown) // a screen that has no entry goes without the bar
    }

    /** The catalogue's steps and toolbar stay with it; home after it, and the profile, show neither. */
    @Test
    fun leavingTheCatalogueLeavesNeitherItsStepsNorItsToolbar() {
        home()
        click("Layanan", activity.findViewById<View>(ViewIds.rv_gov_service)!!)
        settle { screen is CreateRequestServicesFragment && "Pilih Layanan" in texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { screen is HomeFragment && "Pilih Layanan" !in texts() }
        assertTrue(screen is HomeFragment && texts().none { it in listOf("Pilih Layanan", "Ajukan Layanan") })
        assertFalse(activity.supportActionBar!!.isShowing)
        click("Profil", activity.binding.rlBottomNavigation)
        settle { screen is ProfileFragment }
        assertTrue(screen is ProfileFragment && "Pilih Layanan" !in texts())
    }

    @Test
    fun anotherAreaChosenFromHomeIsWhatHomeShowsNext() {
        home()
        click("Ganti Pemerintah Daerah")
        settle { screen is SelectMainCalviTroFragment && "Kota Manado" in texts() }
        chooseArea("Kota Manado")
        settle { screen is HomeFragment && "Kota Manado" in texts() }
        assertTrue(screen is HomeFragment && "Kota Manado" in texts() && "Kota Bitung" !in texts())
    }
}
