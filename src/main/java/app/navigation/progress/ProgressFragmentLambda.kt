/*
 * Wraps one of two actions on a DefaultProgressFragment as a no-argument function: kind 0 calls
 * the fragment's r, and any other kind calls p on the fragment's nav controller.
 */
package app.navigation.progress

import androidx.navigation.dynamicfeatures.fragment.ui.DefaultProgressFragment
import navigation.NavControllerHelper

class ProgressFragmentLambda(
    private val fragment: DefaultProgressFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            fragment.r()
        } else {
            NavControllerHelper.findNavController(fragment).p()
        }
    }
}
