/*
 * Turns each view state delivered to this Observer into UI work on a NotificationFragment. Idle
 * shows the overlay. Success hides it, refreshes the adapter, then either opens the detail screen
 * or follows the notification's link. Error offers a retry, and an empty state offers the
 * no-internet sheet. The title check reads the fragment's notificationDomainDao field, but the
 * link comes from the Success value.
 */
package app.notification;

import android.net.Uri;

import app.fragment.actions.EmptyState;
import app.fragment.actions.ErrorState;
import app.fragment.actions.FragmentConstants;
import app.fragment.actions.IdleState;
import app.fragment.actions.Success;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao;

import com.valdevel.feature_garrodor.ui.notif.NotificationFragment;

import ui.LoadingIndicator;

import text.StringUtils;

public final class NotificationActionObserver implements Observer {
    public final NotificationFragment fragment;
    public NotificationActionObserver(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }
    @Override
    public final void onChanged(Object obj) {
        // A value that is not a FragmentConstants throws ClassCastException here, and a state of
        // none of the four checked kinds changes nothing.
        FragmentConstants viewState = (FragmentConstants) obj;
        NotificationFragment notificationFragment = this.fragment;
        if (viewState instanceof IdleState) {
            notificationFragment.showOverlay();
        } else if (viewState instanceof Success) {
            notificationFragment.hideOverlay();
            RecyclerView.Adapter adapter = notificationFragment.adapter;
            adapter.notifyDataSetChanged();
            NotificationDomainDao notificationDomainDao = notificationFragment.notificationDomainDao;
            if (notificationDomainDao != null) {
                String e = LoadingIndicator.orEmpty(notificationDomainDao.getTitle());
                String e2 = LoadingIndicator.orEmpty(notificationFragment.notificationDomainDao.getDescription());
                // Both strings must match for the detail route: the title against sptpd_report and
                // the description against verification. The method then returns, so the link below
                // is never followed.
                if (StringUtils.equals(e, notificationFragment.getString(app.resources.StringResources.sptpd_report), true) && StringUtils.equals(e2, notificationFragment.getString(app.resources.StringResources.verification), true)) {
                    notificationFragment.openWelreTixDetail(e2);
                    return;
                }
            }
            // Navigation needs a view, and the Success value must be a NotificationDomainDao or
            // the cast throws.
            if (notificationFragment.getView() != null) {
                NotificationDomainDao data = (NotificationDomainDao) ((Success) viewState).value;
                notificationFragment.navigateToUri(true, Uri.parse(data.getLink()));
            }
        } else if (viewState instanceof ErrorState) {
            notificationFragment.hideOverlay();
            // Mode 0 marks the error retry, and mode 1 below marks the no-internet action.
            notificationFragment.showErrorWithRetry(((ErrorState) viewState).error, new NotificationFragmentAction(notificationFragment, 0));
        } else if (viewState instanceof EmptyState) {
            notificationFragment.hideOverlay();
            notificationFragment.showNoInternetSheet(new NotificationFragmentAction(notificationFragment, 1));
        }
    }
}
