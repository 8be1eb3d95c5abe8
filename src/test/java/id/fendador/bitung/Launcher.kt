package id.fendador.bitung

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.resources.ViewIds
import id.fendador.bitung.ui.AppActivity
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app as its host would (App and AppActivity from the manifest, under Robolectric),
 * with the back end's stand-in started beside it, lets time pass in steps and prints what the
 * screen shows after each one. Run it with the README's start command.
 */
class Launcher : BackEndTest() {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        show("started", activity)
        for (second in 1..6) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            show("after $second s", activity)
        }
    }

    private fun show(step: String, activity: Activity) {
        val host = (activity as AppActivity).supportFragmentManager.findFragmentById(ViewIds.fr_holder) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        println("[$step] screen: $screen, texts: $texts")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
