/*
 * Forwards a tap on a queue-day row to the adapter's onItemClick function, passing the position
 * captured at bind time and the item. This happens only for status 0 or
 * TicketApiConstants.TYPE_COMMENT; any other status gets click feedback only. Unlike the other
 * listeners here, the click feedback uses the view's own context.
 */
package app.garrodor.adapter;

import android.view.View;

import ui.LoadingIndicator;
import app.ticket.TicketApiConstants;

import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao;

import com.valdevel.core.ValdevelApp;

import kotlin.jvm.functions.Function2;

public final class QueueDaysClickListener implements android.view.View.OnClickListener
{
    public final QueueDaysDomainDao dao;
    public final QueueDayAdapter listener;
    /**
     * Index fixed when the listener is constructed; it is not looked up again when the row is
     * tapped.
     */
    public final int position;

    @Override
    public final void onClick(View view)
    {
        if(view.getContext() != null)
            LoadingIndicator.handleClick(view, view.getContext(), view);
        QueueDaysDomainDao dao1 = dao;
        int j = dao1.getStatus();
        String s = TicketApiConstants.Companion.getTICKET_CREATE_URL();

        // Example: an item with status 0 calls onItemClick with (position, item); an item with any
        // status other than these two is ignored.
        if(j == 0 || dao1.getStatus() == TicketApiConstants.TYPE_COMMENT)
        {
            QueueDayAdapter takingdaysadapter = listener;
            int i = position;
            Function2 function21 = takingdaysadapter.onItemClick;
            function21.invoke(i, dao1);
        }
    }

    public QueueDaysClickListener(View view, QueueDaysDomainDao dao1, QueueDayAdapter takingdaysadapter1, int i)
    {
        dao = dao1;
        listener = takingdaysadapter1;
        position = i;
    }
}
