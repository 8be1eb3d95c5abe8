/*
 * Receives each state value pushed to this androidx Observer and switches the favorites fragment's
 * overlay to match. An idle state shows the overlay only while the view model holds no items.
 * Success, error and empty states all hide the overlay and then ask the fragment to update its
 * empty-state display. Any other FragmentConstants value is ignored.
 */
package app.favorite;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;
import app.fragment.actions.FragmentConstants;

import androidx.lifecycle.Observer;

import com.valdevel.feature_garrodor.ui.favorite.FavoriteFragment;

import kotlin.reflect.KProperty;

public final class FavoriteStateObserver implements Observer {
    public final FavoriteFragment fragment;

    @Override
    public final void onChanged(Object obj) {

        // The cast throws ClassCastException for any other type, while null passes the cast and
        // matches no branch.
        FragmentConstants state = (FragmentConstants) obj;

        if (state instanceof IdleState) {
            if (fragment.getViewModel().getItems().size() == 0) {
                fragment.showOverlay();
            }
        } else if (state instanceof Success) {
            fragment.hideOverlay();
            fragment.updateEmptyState();
        } else if (state instanceof ErrorState) {
            fragment.hideOverlay();
            fragment.updateEmptyState();
        } else if (state instanceof EmptyState) {
            fragment.hideOverlay();
            fragment.updateEmptyState();
        }
    }

    public FavoriteStateObserver(FavoriteFragment favoriteFragment) {
        this.fragment = favoriteFragment;
    }
}
