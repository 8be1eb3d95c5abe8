/*
 * Click-style action for a JobFairFragment chosen by type. Type 0 parses a string resource as a
 * Uri and navigates there through navigateLogged, and every other value reloads the fragment's
 * requests.
 */
package app.lambdas

import android.net.Uri
import app.resources.StringResources as GarrodorStrings
import app.fragment.actions.FragmentNavigator2
import com.valdevel.feature_garrodor.ui.jobfair.JobFairFragment

class JobFairAction(
    private val fragment: JobFairFragment,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> { // open the companies screen
                val uri = Uri.parse(fragment.getString(GarrodorStrings.feature_jobfair_companies))
                FragmentNavigator2.navigateLogged(fragment, uri)
            }
            else -> { // reload
                fragment.loadRequests(false)
            }
        }
    }
}
