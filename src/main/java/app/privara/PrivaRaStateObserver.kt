/*
 * Reacts to each FragmentConstants state by calling the fragment's display methods. Idle only
 * shows the overlay. Success, ErrorState and EmptyState all call showData, re-enable
 * pull-to-refresh and hide the overlay; they differ only in the order of these calls.
 */
package app.privara

import app.fragment.actions.EmptyState
import app.fragment.actions.ErrorState
import app.fragment.actions.FragmentConstants
import app.fragment.actions.IdleState
import app.fragment.actions.Success
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaFragment

/**
 * Updates the PrivaRa screen for each state the view model reports.
 */
class PrivaRaStateObserver(val receiver: PrivaRaFragment) : (FragmentConstants) -> Unit {
    override fun invoke(p1: FragmentConstants) {
        // This when is a statement, so any other subtype matches no branch and leaves the screen
        // unchanged.
        when (p1) {
            is IdleState -> {
                receiver.showOverlay()
            }
            is Success -> {
                receiver.showData()
                receiver.binding.swipeRefresh.isEnabled = true
                receiver.hideOverlay()
            }
            is ErrorState -> {
                receiver.binding.swipeRefresh.isEnabled = true
                receiver.showData()
                receiver.hideOverlay()
            }
            is EmptyState -> {
                receiver.binding.swipeRefresh.isEnabled = true
                receiver.showData()
                receiver.hideOverlay()
            }
        }
    }
}
