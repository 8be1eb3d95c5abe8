package app.notification;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;

import com.valdevel.feature_garrodor.ui.notif.NotificationFragment;

import kotlin.reflect.KProperty;

public final class NotificationObserver implements Observer {
    public final NotificationFragment fragment;
    public NotificationObserver(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }
    @Override
    public final void onChanged(Object obj) {
        // A value that is not a FragmentConstants throws ClassCastException. Subtypes not listed
        // below are ignored.
        FragmentConstants viewState = (FragmentConstants) obj;
        KProperty[] kPropertyArr = NotificationFragment.properties;
        NotificationFragment notificationFragment = this.fragment;
        if (viewState instanceof IdleState) {
            // IdleState sets the flag and then shows the overlay.
            notificationFragment.overlayVisible = true;
            notificationFragment.showOverlay();
        } else if (viewState instanceof Success) {
            // Success, ErrorState and EmptyState are handled alike: the flag is cleared, the list
            // refreshed and the overlay hidden.
            notificationFragment.overlayVisible = false;
            notificationFragment.refreshList();
            notificationFragment.hideOverlay();
        } else if (viewState instanceof ErrorState) {
            notificationFragment.overlayVisible = false;
            notificationFragment.refreshList();
            notificationFragment.hideOverlay();
        } else if (viewState instanceof EmptyState) {
            notificationFragment.overlayVisible = false;
            notificationFragment.refreshList();
            notificationFragment.hideOverlay();
        }
    }
}
