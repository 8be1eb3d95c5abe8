/*
 * Maps a numeric action id to one of three home-fragment behaviours, for use as a no-argument
 * callback. Id 0 opens the tax-management link, ids 3 and 4 call observeBinding, and ids 1 and 2,
 * like any other id, call observeRequests.
 */
package app.home

import android.net.Uri
import app.resources.StringResources as AppResourceKeys
import id.fendador.feature_installer.ui.home.HomeFragment

/**
 * Retry and navigation actions of the home fragment, selected by [actionId].
 */
class HomeActionHandler(
    val fragment: HomeFragment,
    val actionId: Int
) : () -> Unit {
    
    override fun invoke() {
        when (actionId) {
            // Navigation is skipped once the fragment has no view, so a late callback does
            // nothing.
            0 -> if (fragment.view != null) {
                Uri.parse(fragment.getString(AppResourceKeys.feature_tax_management_solmedor)).let { uri ->
                    fragment.navigateToUri(true, uri)
                }
            }
            1 -> HomeFragment.observeRequests(fragment)
            2 -> HomeFragment.observeRequests(fragment)
            3 -> fragment.observeBinding()
            4 -> fragment.observeBinding()
            else -> HomeFragment.observeRequests(fragment)
        }
    }
}
