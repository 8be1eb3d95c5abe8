package id.fendador.bitung

import app.config.PreferenceStore
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.feature_user.ui.login.LoginContentLoginRegistFragment
import com.valdevel.feature_user.ui.otp.OtpFragment
import com.valdevel.feature_user.ui.registration.RegistrationFragment
import id.fendador.bitung.ui.CustomLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class OtpTest : BackEndTest() {

    private fun code(email: String): String? = store.get("otps", email)?.get("code")?.asString

    /** From the login tab to the registration form, filled in and sent; then its sheet's action. */
    private fun register(email: String): OtpFragment {
        startApp()
        val tab = (screen as CustomLoginFragment).childFragmentManager.fragments
            .filterIsInstance<LoginContentLoginRegistFragment>().first()
        tab.registerButton.performClick()
        settle { screen is RegistrationFragment }
        val form = screen as RegistrationFragment
        form.binding.editName.setText("Sari")
        form.binding.editEmail.setText(email)
        form.binding.editPhone.setText("081234567")
        form.binding.editPassword.setText("Rahasia1!")
        form.binding.editConfirmPassword.setText("Rahasia1!")
        form.binding.buttonRegister.performClick()
        val sheet = (activity as BaseAppActivity).binding
        settle { code(email) != null && sheet.tvBottomSheetTextActionPositive.isShown }
        sheet.tvBottomSheetTextActionPositive.performClick()
        settle { screen is OtpFragment }
        return screen as OtpFragment
    }

    /** Types [code]; the verification waits 100 ms on the main thread before it asks. */
    private fun enter(otp: OtpFragment, code: String) {
        otp.binding.etOtp.setText(code)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle { screen !is OtpFragment }
    }

    @Test
    fun logInByOtpSentToTheEmail() {
        registerAccount("dewi@example.com", "Rahasia1!")
        val otp = register("dewi@example.com")
        assertEquals("2", store.get("otps", "dewi@example.com").get("channel").asString)
        val right = code("dewi@example.com")!!
        enter(otp, if (right == "0000") "1111" else "0000")
        settle { texts().any { it.contains("Kode OTP salah") } }
        assertTrue(texts().any { it.contains("Kode OTP salah") })
        assertTrue(PreferenceStore.getString("USER_TOKEN").isNullOrEmpty())
        assertTrue(screen is OtpFragment)

        enter(otp, right)
        assertTrue(!PreferenceStore.getString("USER_TOKEN").isNullOrEmpty())
        assertTrue(PreferenceStore.getString("USER_DATA").orEmpty().contains("dewi@example.com"))
        assertTrue(screen !is OtpFragment)
    }

    @Test
    fun registrationEndsOnOtpAndLogsIn() {
        val otp = register("eko@example.com")
        enter(otp, code("eko@example.com")!!)
        assertTrue(PreferenceStore.getString("USER_DATA").orEmpty().contains("eko@example.com"))
        assertTrue(screen !is OtpFragment)
    }

    @Test
    fun eachResendWaitsLongerAndSendsANewCodeByTheChosenChannel() {
        val otp = register("fajar@example.com")
        val first = code("fajar@example.com")
        val waits = mutableListOf(PreferenceStore.getString("USER_OTP_TIME_CHANCE"))
        // once by e-mail, once by WhatsApp (the channel link)
        for (button in listOf(otp.binding.btnResend, otp.binding.tvChangeSender)) {
            button.performClick()
            settle { PreferenceStore.getString("USER_OTP_TIME_CHANCE") != waits.last() }
            waits += PreferenceStore.getString("USER_OTP_TIME_CHANCE")
        }
        assertEquals(listOf("60", "180", "720"), waits)
        assertNotEquals(first, code("fajar@example.com"))
        assertEquals("3", store.get("otps", "fajar@example.com").get("channel").asString)
        assertTrue(otp.binding.tvCountdown.text.toString() in setOf("00:12:00", "00:11:59"))
    }
}
