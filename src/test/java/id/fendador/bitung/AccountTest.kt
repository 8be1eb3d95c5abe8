package id.fendador.bitung

import app.config.PreferenceStore
import com.valdevel.component_base_feature.BaseAppActivity
import com.valdevel.feature_user.ui.changePassword.ChangePasswordFragment
import com.valdevel.feature_user.ui.forgotPassword.ForgotPasswordFragment
import com.valdevel.feature_user.ui.login.LoginContentLoginRegistFragment
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment
import id.fendador.feature_installer.ui.home.HomeFragment
import id.fendador.bitung.ui.CustomLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AccountTest : BackEndTest() {

    private fun loginTab(): LoginContentLoginRegistFragment {
        startApp()
        val login = screen as CustomLoginFragment
        return login.childFragmentManager.fragments.filterIsInstance<LoginContentLoginRegistFragment>().first()
    }

    @Test
    fun logInWithEmailAndPassword() {
        registerAccount("ana@example.com", "rahasia123")
        val tab = loginTab()
        tab.emailField.setText("ana@example.com")
        tab.passwordField.setText("salah12345")
        tab.loginButton.performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Email atau kata sandi salah", ShadowToast.getTextOfLatestToast())
        assertTrue(PreferenceStore.getString("USER_TOKEN").isNullOrEmpty())

        tab.passwordField.setText("rahasia123")
        tab.loginButton.performClick()
        settle { screen is SelectMainCalviTroFragment }
        chooseArea()
        assertTrue(!PreferenceStore.getString("USER_TOKEN").isNullOrEmpty())
        assertTrue(PreferenceStore.getString("USER_DATA").orEmpty().contains("ana@example.com"))
        assertTrue(screen is HomeFragment)
    }

    @Test
    fun forgotPasswordSendsTheResetLinkToTheTypedEmail() {
        registerAccount("budi@example.com", "rahasia123")
        val tab = loginTab()
        tab.emailField.setText("budi@example.com")
        tab.forgotPasswordView.performClick()
        settle { screen is ForgotPasswordFragment }
        val forgot = screen as ForgotPasswordFragment
        assertEquals("budi@example.com", forgot.binding.editText.text.toString())
        forgot.binding.button.performClick()
        val sheetTitle = (activity as BaseAppActivity).binding.tvBottomSheetTitle
        settle { sheetTitle.text.toString() == "Tautan terkirim" }
        assertEquals("Tautan terkirim", sheetTitle.text.toString())
    }

    @Test
    fun changePasswordThenLogInWithTheNewOne() {
        logIn("citra@example.com", "rahasia123")
        open("app://feature_user/change_password")
        val change = screen as ChangePasswordFragment
        change.binding.emailInput.setText("Baru#Rahasia1")
        change.binding.passwordInput.setText("Baru#Rahasia1")
        change.binding.button.performClick()
        val sheetTitle = (activity as BaseAppActivity).binding.tvBottomSheetTitle
        settle { sheetTitle.text.toString() == "Ubah kata sandi" }
        assertEquals("Ubah kata sandi", sheetTitle.text.toString())
        assertTrue(loginWorks("citra@example.com", "Baru#Rahasia1"))
    }

    @Test
    fun aPasswordChangeThatCannotReachTheBackEndShowsTheConnectionFailure() {
        logIn("dimas@example.com", "rahasia123")
        open("app://feature_user/change_password")
        PreferenceStore.put("URL_TARGET_FENDADOR_API", "http://127.0.0.1:1/") // nothing listens there
        val change = screen as ChangePasswordFragment
        change.binding.emailInput.setText("Baru#Rahasia1")
        change.binding.passwordInput.setText("Baru#Rahasia1")
        change.binding.button.performClick()
        settle { ShadowToast.getTextOfLatestToast().orEmpty().contains("127.0.0.1") }
        assertTrue(ShadowToast.getTextOfLatestToast().orEmpty().contains("127.0.0.1"))
        assertTrue(loginWorks("dimas@example.com", "rahasia123"))
    }

    private fun loginWorks(email: String, password: String): Boolean {
        val connection = java.net.URL("http://127.0.0.1:$port/auth/login").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"$email","password":"$password"}""".toByteArray()) }
        return connection.responseCode == 200
    }
}
