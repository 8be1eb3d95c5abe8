/*
 * Lists a ticket's history chain, showing each entry's number, category and creation time. A
 * status icon is tinted to mark the currently selected ticket. The context is taken from the
 * parent when a holder is created and reused on each bind for the colour lookup. Taps go through
 * TicketHistoryClickListener to the onItemClick function given to the constructor.
 */
package app.garrodor.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.download.DateUtils;
import app.resource.ids.ColorIds;

import co.id.valdevel.domain_garrodor.data.ChainTicketHistoryDomainDao;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.binding2.ItemHistoryBinding;

public final class TicketHistoryAdapter2 extends RecyclerView.Adapter {
    public final List items;
    /**
     * Null until onCreateViewHolder runs; RecyclerView creates a holder before binding it, so
     * binds can use it.
     */
    public Context context;
    /**
     * Each entry's ticket id is compared with this value, and a matching entry gets the highlight
     * colour.
     */
    public final int selectedId;
    public final Function1 onItemClick;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder tickethistoryviewholder, int i) {
        String s1;
        String s2;
        TicketHistoryViewHolder2 tickethistoryviewholder1 = (TicketHistoryViewHolder2) tickethistoryviewholder;
        ChainTicketHistoryDomainDao abstractlinetickethistoryactivity1 = (ChainTicketHistoryDomainDao) items.get(i);

        String s = abstractlinetickethistoryactivity1.getTicketNumber();
        tickethistoryviewholder1.ticketNumberView.setText(s);

        s1 = abstractlinetickethistoryactivity1.getCategoryName();
        tickethistoryviewholder1.categoryView.setText(s1);

        // The pattern gives the day, the full month name and the year joined by hyphens, then the
        // time on a 24-hour clock with seconds.
        s2 = DateUtils.formatMillis(abstractlinetickethistoryactivity1.getCreatedAt(), "dd-MMMM-yyyy HH:mm:ss");
        tickethistoryviewholder1.dateView.setText(s2);

        // Example: with selectedId 7, an entry whose ticketId is 7 is tinted yellow_4 and one with
        // 8 stays green_4.
        int i1 = ColorIds.green_4;

        int j1 = abstractlinetickethistoryactivity1.getTicketId();
        int k1 = selectedId;
        if (j1 == k1) {
            i1 = ColorIds.yellow_4;
        }
        int l1 = ContextCompat.getColor(context, i1);
        // SRC_ATOP keeps the icon's shape and alpha and paints its pixels in the chosen colour.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        tickethistoryviewholder1.statusIcon.setColorFilter(l1, mode);
        View container = tickethistoryviewholder1.container;
        TicketHistoryClickListener tickethistoryClickListener = new TicketHistoryClickListener(container, this, abstractlinetickethistoryactivity1);
        container.setOnClickListener(tickethistoryClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        LayoutInflater layoutinflater = LayoutInflater.from(viewgroup.getContext());
        ItemHistoryBinding its = ItemHistoryBinding.bind(layoutinflater, viewgroup);
        context = viewgroup.getContext();
        TicketHistoryViewHolder2 tickethistoryviewholder = new TicketHistoryViewHolder2(its);
        return tickethistoryviewholder;
    }

    public TicketHistoryAdapter2(int i, List<ChainTicketHistoryDomainDao> list, Function1<? super ChainTicketHistoryDomainDao, Unit> funcline) {
        selectedId = i;
        items = list;
        onItemClick = funcline;
    }
}
