/*
 * Turns a map information fragment into a no-argument callback: kinds 0 and 1 reload its data, any
 * other kind builds a URI from a string resource and navigates to it, and invoke just calls run.
 */
package app.garrodor

import android.net.Uri
import app.fragment.actions.FragmentNavigator2
import app.resources.StringResources as GarrodorStrings
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.feature_garrodor.ui.detail.MapInformationFragment

class FragmentAction(val fragment: MapInformationFragment, val kind: Int) : () -> Unit {
    fun run() {
        when (kind) {
            0 -> {
                fragment.loadData()
            }
            1 -> {
                fragment.loadData()
            }
            else -> {
                // Navigation is skipped when the fragment has no view; parentTitle!! throws if the
                // title is null, and its spaces become underscores, so "North Area" is passed as
                // "North_Area".
                if (fragment.view != null) {
                    val uri: Uri = Uri.parse(
                        fragment.getString(
                            GarrodorStrings.feature_garrodor_maplist_information,
                            fragment.passData,
                            fragment.parentTitle!!.replace(" ", "_", false)
                        )
                    )
                    FragmentNavigator2.navigateLogged(fragment, uri)
                }
            }
        }
    }

    override fun invoke() {
        run()
    }
}
