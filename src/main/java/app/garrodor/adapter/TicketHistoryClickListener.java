/*
 * Passes the history entry bound to the tapped row to the adapter's onItemClick function after
 * showing click feedback. The entry is fixed when the listener is created at bind time, so a
 * rebind installs a new listener rather than updating this one.
 */
package app.garrodor.adapter;

import android.view.View;

import ui.LoadingIndicator;

import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao;

import com.valdevel.core.ValdevelApp;

import kotlin.jvm.functions.Function1;

public final class TicketHistoryClickListener implements android.view.View.OnClickListener {
    public final ChainTicketHistoryDomainDao dao;
    public final TicketHistoryAdapter2 adapter;

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        TicketHistoryAdapter2 tickethistoryhandler = adapter;
        ChainTicketHistoryDomainDao dao1 = dao;
        Function1 func1 = tickethistoryhandler.onItemClick;
        func1.invoke(dao1);
    }

    public TicketHistoryClickListener(View view, TicketHistoryAdapter2 tickethistoryhandler1, ChainTicketHistoryDomainDao dao1)
    {
        adapter = tickethistoryhandler1;
        dao = dao1;
    }
}
