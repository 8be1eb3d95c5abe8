package id.fendador.bitung

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.config.PreferenceStore
import com.valdevel.feature_user.ui.changePassword.ChangePasswordFragment
import com.valdevel.feature_user.ui.profile.ProfileFragment
import com.valdevel.feature_user.ui.profile.UpdateProfileFragment
import com.valdevel.feature_utils.ui.faq.FaqFragment
import id.fendador.bitung.ui.CustomLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class ProfileMenuTest : BackEndTest() {

    private fun profile(): ProfileFragment {
        logIn("dewi@example.com", "rahasia123")
        open(activity.getString(R.string.feature_user_account))
        settle { texts().contains("dewi@example.com") }
        return screen as ProfileFragment
    }

    @Test
    fun profileShowsTheUserAndItsMenuLeadsOn() {
        val profile = profile()
        settle { texts().containsAll(listOf("Ana", "A", "dewi@example.com", "Syarat & Ketentuan", "Keluar")) }
        assertTrue(texts().containsAll(listOf("Ana", "A", "dewi@example.com", "Syarat & Ketentuan", "Keluar", "V1.0")))
        profile.binding.menuChangePassword.performClick()
        settle { screen is ChangePasswordFragment }
        assertTrue(screen is ChangePasswordFragment)
        host.navController.popBackStack()
        settle { screen is ProfileFragment }
        (screen as ProfileFragment).binding.menuFaq.performClick()
        settle { screen is FaqFragment }
        assertTrue(screen is FaqFragment)
        host.navController.popBackStack()
        settle { screen is ProfileFragment }
        (screen as ProfileFragment).binding.menuFeedback.performClick()
        assertEquals("https://feedback.example/form", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun editProfileSendsTheNameAndTheNormalisedPhone() {
        profile().binding.menuUpdateLink.performClick()
        settle { (screen as? UpdateProfileFragment)?.binding?.etEmail?.text?.isNotEmpty() == true }
        val update = screen as UpdateProfileFragment
        assertEquals("Ana", update.binding.etEmail.text.toString())
        update.binding.etEmail.setText("Dewi Lestari")
        update.binding.etPhone.setText("620811223344")
        update.binding.btnSave.performClick()
        // The view model runs on the main dispatcher: its 100 ms pause needs the clock moved on.
        settle { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); PreferenceStore.getString("USER_DATA").orEmpty().contains("Dewi Lestari") }
        // USER_DATA is the user as the stand-in answers it after storing the change.
        assertTrue(PreferenceStore.getString("USER_DATA").orEmpty().contains("\"actualValue\":\"62811223344\""))
        settle { screen is ProfileFragment && texts().contains("+62811223344") }
        assertTrue(texts().contains("+62811223344"))
    }

    @Test
    fun logOutAsksFirstThenDropsTheSessionAndGoesBackToLogin() {
        profile().binding.menuLogout.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("Apakah Anda yakin ingin keluar?"))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle(30) { false }
        assertTrue(screen is ProfileFragment)
        (screen as ProfileFragment).binding.menuLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { PreferenceStore.getString("USER_TOKEN").isNullOrEmpty() && screen !is ProfileFragment }
        assertTrue(PreferenceStore.getString("USER_DATA").isNullOrEmpty())
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(screen is CustomLoginFragment)
    }
}
