/*
 * Lets a single class act as several no-argument callbacks on one CreateRequestServicesFragment,
 * with mode fixed at construction. Modes that navigate first check that the view exists, read the
 * tax management route from a string resource and pass it to the fragment's navigateToUri. The
 * remaining modes call one of two static observe methods and pass the fragment as an argument.
 */
package app.garrodor.ui

import android.net.Uri
import app.resources.StringResources as AppResourceKeys
import app.fragment.actions.FragmentNavigator2
import com.valdevel.component_base_feature.BaseFragment
import com.valdevel.feature_garrodor.ui.create.services.CreateRequestServicesFragment

// ---------------------------------------------------------------------------
// mode 0 and 1 – open tax management while the fragment has a view
// mode 4, 5, 6 – observe the filtered services
// other modes  – observe the service list
// ---------------------------------------------------------------------------
class ServicesActionLambda(
    private val ctx0: CreateRequestServicesFragment,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                // With no view, the call is dropped instead of navigating from a detached
                // fragment.
                if (ctx0.view != null) {
                    val taxManagementUri = Uri.parse(
                        ctx0.getString(AppResourceKeys.feature_tax_management_solmedor)
                    )
                    ctx0.navigateToUri(true, taxManagementUri)
                }
            }
            1 -> {
                if (ctx0.view != null) {
                    val taxManagementUri = Uri.parse(
                        ctx0.getString(AppResourceKeys.feature_tax_management_solmedor)
                    )
                    ctx0.navigateToUri(true, taxManagementUri)
                }
            }
            2 -> {
                CreateRequestServicesFragment.observeServiceList(ctx0)
            }
            3 -> {
                CreateRequestServicesFragment.observeServiceList(ctx0)
            }
            4 -> {
                CreateRequestServicesFragment.observeFilteredServices(ctx0)
            }
            5 -> {
                CreateRequestServicesFragment.observeFilteredServices(ctx0)
            }
            6 -> {
                CreateRequestServicesFragment.observeFilteredServices(ctx0)
            }
            else -> {
                // Unknown modes fall back to observeServiceList, the same as modes 2 and 3.
                CreateRequestServicesFragment.observeServiceList(ctx0)
            }
        }
    }
}
