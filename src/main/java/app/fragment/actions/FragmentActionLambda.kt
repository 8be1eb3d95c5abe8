/*
 * Maps an integer mode to a single fragment action that runs when the object is invoked as a
 * no-argument function. Every mode goes through runAction, so invoke and runAction behave the
 * same.
 */
package app.fragment.actions

import android.net.Uri
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.core.ValdevelApp
import app.resources.StringResources as AppResourceKeys

internal class FragmentActionLambda(
    private val fragment: BaseAppFragment,
    private val mode: Int
) : () -> Unit {
    fun runAction() {
        when (mode) {
            // Mode 0 does not act directly; it hands FragmentRunnable with mode 1 to the current
            // activity's UI thread.
            0 -> ValdevelApp.currentActivity.runOnUiThread(FragmentRunnable(fragment, 1))
            1 -> BaseAppFragment.callSuperBack(fragment)
            2 -> {
                val url = fragment.getString(AppResourceKeys.feature_camera_expert)
                fragment.navigateToUri(true, Uri.parse(url))
            }
            3 -> {
                val url = fragment.getString(AppResourceKeys.feature_camera_expert)
                fragment.navigateToUri(true, Uri.parse(url))
            }
            4 -> fragment.launchCameraCapture()
            else -> {
                val v = fragment.view
                // Every mode outside 0 to 4 lands here, and nothing happens unless the fragment
                // has a view. The login link is opened through navigateLogged, which stores it as
                // the current page.
                if (v != null) {
                    val url = ValdevelApp.application!!.getString(AppResourceKeys.feature_user_login)
                    FragmentNavigator2.navigateLogged(fragment, Uri.parse(url))
                }
            }
        }
    }
    override fun invoke() {
        when (mode) {
            else -> runAction()
        }
    }
}
