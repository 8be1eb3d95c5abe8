/*
 * Handles a tap on a queue-session card. It passes the view to LoadingIndicator.handleClick when
 * the view has a Context. It forwards the position and session to the adapter's onSessionClick
 * only for sessions in STATUS_PROCESS or STATUS_DONE.
 */
package app.garrodor.adapter;

import android.view.View;

import co.id.valdevel.domain_garrodor.data.QueueSessionDomainDao;

import com.valdevel.core.ValdevelApp;

import app.ticket.TicketApiConstants;
import ui.LoadingIndicator;

import org.jetbrains.annotations.NotNull;

public final class QueueSessionClickListener implements View.OnClickListener {

    @NotNull
    public final QueueSessionDomainDao session;
    @NotNull
    public final QueueSessionAdapter adapter;
    public final int position;

    public QueueSessionClickListener(View view,
                                     @NotNull QueueSessionDomainDao session,
                                     @NotNull QueueSessionAdapter adapter,
                                     int position) {
        this.session = session;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(
                    view,
                    view.getContext(),
                    view
            );
        }
        // Taps on sessions with any other status still reach handleClick but trigger nothing
        // further. The position given to the callback is the index captured at bind time.
        if(this.session.getStatusAntrian() == TicketApiConstants.STATUS_PROCESS
                || this.session.getStatusAntrian() == TicketApiConstants.STATUS_DONE)
            adapter.onSessionClick.invoke(position, this.session);
    }
}
