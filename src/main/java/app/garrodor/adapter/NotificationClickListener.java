/*
 * Responds to a tap on a notification row. After the click feedback it does nothing more unless
 * the notification has a link. With a link it stores the notification on the fragment and launches
 * a coroutine on the fragment's view model, built from the notification and that view model. The
 * adapter's listener must be a NotificationFragment, since it is cast without a check.
 */
package app.garrodor.adapter;

import android.text.TextUtils;
import android.view.View;

import ui.LoadingIndicator;
import app.notification.MarkNotificationReadCoroutine;
import text.StringUtils;

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.notif.NotificationFragment;
import com.valdevel.feature_garrodor.ui.notif.NotificationViewModel;

public final class NotificationClickListener implements android.view.View.OnClickListener {
    public final NotificationDomainDao dao;
    /**
     * Holds the adapter that bound the row; the fragment is reached through that adapter's own
     * listener field.
     */
    public final NotificationAdapter listener;

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        NotificationDomainDao dao1 = dao;
        boolean notEmpty = !TextUtils.isEmpty(dao1.getLink());
        if (notEmpty) {
            NotificationAdapter tickethandler = listener;
            NotificationFragment htmlactivity = (NotificationFragment) tickethandler.listener;

            boolean empty = TextUtils.isEmpty(dao1.getLink());
            if (empty) {
                String s = dao1.getDescription();
                boolean notEmpty2 = TextUtils.isEmpty(s);
                if (!notEmpty2) {
                    boolean equal1ignore0 = StringUtils.equals(s, htmlactivity.getString(app.resources.StringResources.verification), true);
                    if (equal1ignore0) {
                        NotificationFragment dashboardfragment = htmlactivity;
                        String s3 = s;
                        dashboardfragment.openWelreTixDetail(s3);
                    }
                }
            } else {

                // Set before the launch, so the fragment already holds this notification when the
                // coroutine begins.
                htmlactivity.notificationDomainDao = dao1;
                NotificationViewModel viewmodel = htmlactivity.getViewModel();

                MarkNotificationReadCoroutine notifcoroutinedsa = new MarkNotificationReadCoroutine(dao1, viewmodel);
                viewmodel.launchCoroutine(notifcoroutinedsa);
            }
        }

    }

    public NotificationClickListener(View view, NotificationDomainDao dao1, NotificationAdapter tickethandler1) {
        dao = dao1;
        listener = tickethandler1;
    }
}
