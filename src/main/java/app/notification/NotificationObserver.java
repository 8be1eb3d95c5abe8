/*
 * Maps each view state to list and overlay handling for a NotificationFragment, with no navigation
 * or error messages. Only IdleState brings the overlay up.
 */
package app.notification;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;

import com.valdevel.feature_garrodor.ui.notif.NotificationFragment;

public final class NotificationObserver implements Observer {
    public final NotificationFragment fragment;
    public NotificationObserver(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }
    @Override
    public final void onChanged(Object obj) {
        // A non-FragmentConstants value throws ClassCastException here, and a state of another
        // subtype is ignored.
        FragmentConstants viewState = (FragmentConstants) obj;
        NotificationFragment notificationFragment = this.fragment;
        if (viewState instanceof IdleState) {
            // IdleState shows the overlay (which also holds further loads back).
            notificationFragment.showOverlay();
        } else if (viewState instanceof Success) {
            // Success, ErrorState and EmptyState are handled alike: the list is refreshed and the
            // overlay hidden.
            notificationFragment.refreshList();
            // In each finished branch the list is refreshed before the overlay is hidden.
            notificationFragment.hideOverlay();
        } else if (viewState instanceof ErrorState) {
            notificationFragment.refreshList();
            notificationFragment.hideOverlay();
        } else if (viewState instanceof EmptyState) {
            notificationFragment.refreshList();
            notificationFragment.hideOverlay();
        }
    }
}
