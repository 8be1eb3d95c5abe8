/*
 * Maps each list state to overlay and refresh-layout changes. An idle state only shows the overlay
 * and leaves the refresh layout as it was. Success, error and empty states all render the list,
 * enable the refresh layout and hide the overlay. The when has no else branch, so any state not
 * listed changes nothing.
 */
package calvitro

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.feature_utils.ui.localGovt.SelectMainCalviTroFragment

/**
 * Applies local government list states to the selection fragment.
 */
class CalviTroEventHandler(private val fragment: SelectMainCalviTroFragment) : (FragmentConstants) -> Unit {
    override fun invoke(state: FragmentConstants) {
        when (state) {
            is IdleState  -> fragment.showOverlay()
            is Success    -> {
                fragment.renderCalviTroList()
                fragment.binding.refreshLayout.isEnabled = true
                fragment.hideOverlay()
            }
            is ErrorState -> {
                // Error and empty states take the same steps as success; the only difference is
                // that they enable the refresh layout before rendering the list.
                fragment.binding.refreshLayout.isEnabled = true
                fragment.renderCalviTroList()
                fragment.hideOverlay()
            }
            is EmptyState -> {
                fragment.binding.refreshLayout.isEnabled = true
                fragment.renderCalviTroList()
                fragment.hideOverlay()
            }
        }
    }
}
