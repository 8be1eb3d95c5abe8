package id.fendador.bitung

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import app.config.PreferenceStore
import app.resources.ViewIds
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment
import com.valdevel.feature_user.ui.login.LoginContentLoginRegistFragment
import id.fendador.bitung.ui.AppActivity
import id.fendador.bitung.ui.CustomLoginFragment
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stub.server.Store
import stub.server.StubServer

/**
 * Runs the app against the back end's stand-in (stubs/server), started once in this JVM on a free
 * port of 127.0.0.1; the app is pointed at it by its URL_TARGET_FENDADOR_API and
 * URL_TARGET_SMARTGOV_LITE (service-request host) settings.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackEndTest {

    lateinit var activity: AppActivity
    lateinit var host: NavHostFragment
    private var controller: ActivityController<AppActivity>? = null

    @Before
    fun pointAppAtBackEnd() {
        PreferenceStore.put("URL_TARGET_FENDADOR_API", "http://127.0.0.1:$port/")
        PreferenceStore.put("URL_TARGET_SMARTGOV_LITE", "http://127.0.0.1:$port/")
        // FileProvider keeps each authority's roots in a static cache; an earlier test's storage directories go.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopApp() {
        // The screen's pending work runs and the activity is torn down while Koin still stands,
        // so nothing of this test reaches the next one's looper.
        controller?.let {
            ShadowLooper.idleMainLooper()
            it.pause().stop().destroy()
        }
        stopKoin()
    }

    /** Starts the app's activity and lets the splash run for [seconds]. */
    fun startApp(seconds: Long = 5) {
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        activity = controller!!.get()
        host = activity.supportFragmentManager.findFragmentById(ViewIds.fr_holder) as NavHostFragment
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
    }

    val screen: Fragment? get() = host.childFragmentManager.primaryNavigationFragment

    /** Opens a deep link of the app's graph, as the app's screens do, and lets the screen load. */
    fun open(link: String) {
        host.navController.navigate(Uri.parse(link))
        settle(30) { false }
    }

    /** The texts of the visible views on the screen. */
    fun texts(view: View = activity.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text fields in [view], in their order on the screen. */
    fun edits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the first visible view showing [text] (the tap reaches its first clickable parent). */
    fun click(text: String, view: View = activity.window.decorView): Boolean = when {
        view.visibility != View.VISIBLE -> false
        view is TextView && view.text.toString() == text ->
            generateSequence(view as View) { it.parent as? View }.first { it.isClickable }.performClick().let { true }
        view is ViewGroup -> (0 until view.childCount).any { click(text, view.getChildAt(it)) }
        else -> false
    }

    /** Lets the main looper and the app's background calls run until [done] holds (at most 3 s). */
    fun settle(tries: Int = 80, done: () -> Boolean) {
        repeat(tries) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** Registers an account at the back end, as an earlier registration would have. */
    fun registerAccount(email: String, password: String) {
        val connection = URL("http://127.0.0.1:$port/membership/register").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"email":"$email","fullName":"Ana","password":"$password","userProfiles":[{"noTelp":"081234567890"}]}""".toByteArray())
        }
        connection.responseCode
        connection.disconnect()
    }

    /** Opens the area choice (unless it is in front) and picks [name] from its list; home follows. */
    fun chooseArea(name: String = "Kota Bitung") {
        if (screen !is SelectMainCalviTroFragment) open(activity.getString(R.string.feature_selected_main_location))
        settle { click(name) }
        settle { PreferenceStore.getString("SELECTED_AREA").orEmpty().contains(name) && screen !is SelectMainCalviTroFragment }
    }

    /** Logs in through the app's login screen and picks Bitung in the area choice that follows. */
    fun logIn(email: String, password: String) {
        registerAccount(email, password)
        startApp()
        val tab = (screen as CustomLoginFragment).childFragmentManager.fragments
            .filterIsInstance<LoginContentLoginRegistFragment>().first()
        tab.emailField.setText(email)
        tab.passwordField.setText(password)
        tab.loginButton.performClick()
        settle { screen is SelectMainCalviTroFragment }
        chooseArea()
    }

    companion object {
        /** The stand-in's state: what it was sent and made (e.g. the OTPs it sent). */
        val store = Store(null)
        val port: Int by lazy { StubServer(store).start(0) }
    }
}
