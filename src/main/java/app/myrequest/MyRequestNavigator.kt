/*
 * Opens a request's detail screen by building a URI from a string resource and passing it to
 * FragmentNavigator2.navigateLogged. A null fragment returns without navigating.
 */
package app.myrequest

import android.net.Uri
import app.fragment.actions.FragmentNavigator2
import app.resources.StringResources as GarrodorStrings
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.core.ValdevelApp

open class MyRequestNavigator {
    fun openGarrodorDetail(fragment: BaseAppFragment?, garrodorId: Int) {
        fragment ?: return
        // garrodorId is formatted into the detail URI string resource.
        FragmentNavigator2.navigateLogged(fragment, Uri.parse(ValdevelApp.appContext.getString(GarrodorStrings.feature_garrodor_detail, garrodorId)))
    }
}
