/*
 * Reacts to UI state changes on the management screen. The idle state stops the refresh indicator
 * and shows the overlay only when the view model holds no items. The success, error and empty
 * states each hide the overlay and update the empty state in the same way. Any other state is
 * ignored.
 */
package app.welretix;

import app.fragment.actions.ErrorState;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.EmptyState;

import androidx.lifecycle.Observer;

import com.valdevel.feature_tax_object.ui.solmeDor.management.ManagementSolmeDorFragment;

import kotlin.reflect.KProperty;

public final class SolmeDorStateObserver implements Observer {
    public final ManagementSolmeDorFragment fragment;

    public SolmeDorStateObserver(ManagementSolmeDorFragment managementSolmeDorFragment) {
        this.fragment = managementSolmeDorFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The observed value must be a FragmentConstants; anything else fails the cast.
        FragmentConstants uIState = (FragmentConstants) obj;
        ManagementSolmeDorFragment managementSolmeDorFragment = this.fragment;
        if (uIState instanceof IdleState) {
            managementSolmeDorFragment.getBinding().refreshLayout.setRefreshing(false);
            // When items are already present, the idle state leaves the overlay as it is.
            if (managementSolmeDorFragment.getViewModel().getItems().size() == 0) {
                managementSolmeDorFragment.showOverlay();
                return;
            }
            return;
        }
        // Only the idle branch stops the refresh indicator; the other three branches leave it
        // untouched.
        if (uIState instanceof Success) {
            managementSolmeDorFragment.hideOverlay();
            managementSolmeDorFragment.updateEmptyState();
        } else if (uIState instanceof ErrorState) {
            managementSolmeDorFragment.hideOverlay();
            managementSolmeDorFragment.updateEmptyState();
        } else if (uIState instanceof EmptyState) {
            managementSolmeDorFragment.hideOverlay();
            managementSolmeDorFragment.updateEmptyState();
        }
    }
}
