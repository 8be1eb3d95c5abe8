/*
 * Runs one of three delayed navigations for a category, picked by the actionType given at
 * construction. openService passes it to requireLogin as the onLoggedIn callback: 0 for the create
 * request route, 1 for service type 7 and 2 for service type 6. Each branch turns the category
 * name into a route segment, fills a string resource template with it and other category fields,
 * parses the result as a Uri and navigates with FragmentNavigator2.navigateLogged. Because of the
 * view check, a call that arrives after the fragment's view is gone does nothing.
 */
package app.garrodor.ui

import android.net.Uri
import app.fragment.actions.FragmentNavigator2
import app.resources.StringResources as GarrodorStrings
import co.id.valdevel.domain_garrodor.data.CategoryDomainDao
import com.valdevel.component_base_feature.BaseAppFragment
import com.valdevel.component_base_feature.BaseFragment
import ui.LoadingIndicator

// ---------------------------------------------------------------------------
// actionType 0 – create request
// actionType 1 – list information
// other        – map information
// Each navigates only while the fragment still has a view.
// ---------------------------------------------------------------------------
class CategoryActionLambda(
    private val fragment: BaseAppFragment,
    private val dao: CategoryDomainDao,
    private val actionType: Int
) : Function0<Unit> {

    override fun invoke() {
        when (actionType) {
            0 -> {
                if (fragment.view != null) {
                    // Spaces become underscores so the name fits in a route, e.g. "Road Damage"
                    // gives "Road_Damage".
                    val categoryName = LoadingIndicator.orEmpty(dao.name).replace(" ",
                        "_", false
                    )
                    // The arguments go in order: name, dinasId, id, estimation, true, -1. They
                    // must match the placeholders of feature_garrodor_create.
                    val uriStr = fragment.getString(
                        GarrodorStrings.feature_garrodor_create,
                        categoryName, dao.dinasId, dao.id, dao.estimation, true, -1
                    )
                    val target = Uri.parse(uriStr)
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            1 -> {
                if (fragment.view != null) {
                    val categoryName = LoadingIndicator.orEmpty(dao.name).replace(" ",
                        "_", false
                    )
                    // Unlike the create route, the list and map routes take the id first and the
                    // name second.
                    val uriStr = fragment.getString(
                        GarrodorStrings.feature_garrodor_list_information,
                        dao.id, categoryName
                    )
                    val target = Uri.parse(uriStr)
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
            else -> {
                // Every actionType other than 0 and 1 lands here, so both 2 from openService and
                // any unknown value open the map screen.
                if (fragment.view != null) {
                    val categoryName = LoadingIndicator.orEmpty(dao.name).replace(" ",
                        "_", false
                    )
                    val uriStr = fragment.getString(
                        GarrodorStrings.feature_garrodor_map_information,
                        dao.id, categoryName
                    )
                    val target = Uri.parse(uriStr)
                    FragmentNavigator2.navigateLogged(fragment, target)
                }
            }
        }
    }
}
