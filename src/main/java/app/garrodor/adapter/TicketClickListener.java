/*
 * Opens the detail screen for a ticket when its row is tapped, passing the ticket's id. The
 * adapter's handler must be a MyRequestFragment, since it is cast without a check, and navigation
 * goes through that fragment's companion.
 */
package app.garrodor.adapter;

import android.view.View;

import ui.LoadingIndicator;
import app.myrequest.MyRequestNavigator;

import co.id.valdevel.domain_garrodor.data.TicketDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.myrequest.MyRequestFragment;

public final class TicketClickListener implements View.OnClickListener
{
    public final TicketAdapter holder;
    public final TicketDomainDao dao;

    @Override
    public final void onClick(View view)
    {
        if (view.getContext() != null)
            LoadingIndicator.handleClick(view, ValdevelApp.getInstance(), view);
        TicketAdapter tickethandler = holder;
        TicketDomainDao abstractloketactivity = dao;
        // The ticket bound at construction is used, not whatever the row shows at tap time.
        MyRequestFragment htmlactivity = (MyRequestFragment)tickethandler.handler;
        MyRequestFragment.Companion.openGarrodorDetail(htmlactivity, abstractloketactivity.getTicketId());
    }

    public TicketClickListener(View view, TicketAdapter tickethandler1, TicketDomainDao abstractloketactivity1)
    {
        holder = tickethandler1;
        dao = abstractloketactivity1;
    }
}
