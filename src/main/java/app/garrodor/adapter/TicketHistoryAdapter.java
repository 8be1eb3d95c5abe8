/*
 * Lists ticket history entries, one ItemHistoryBinding row each, showing the dinas and jabatan
 * values and the creation time. It holds no listener and no context, so binding only copies fields
 * into a TicketHistoryViewHolder.
 */
package app.garrodor.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.id.valdevel.domain_garrodor.data.TicketHistoryDomainDao;

import ui.binding2.ItemHistoryBinding;
import app.download.DateUtils;

import java.util.List;

public final class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryViewHolder> {
    public final List<TicketHistoryDomainDao> items;

    public TicketHistoryAdapter(List<TicketHistoryDomainDao> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public TicketHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHistoryBinding binding = ItemHistoryBinding.bind(
                LayoutInflater.from(parent.getContext()), parent);
        parent.getContext();
        return new TicketHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TicketHistoryViewHolder holder, int position) {
        TicketHistoryDomainDao ticket = items.get(position);
        holder.tvDinas.setText(ticket.getDinas());
        holder.tvJabatan.setText(ticket.getJabatan());
        // createdAt is formatted as a two-digit day, a full month name and a four-digit year
        // joined by dashes, followed by the time on a 24-hour clock with seconds.
        String formatted = DateUtils.formatMillis(ticket.getCreatedAt(), "dd-MMMM-yyyy HH:mm:ss");
        holder.tvCreatedAt.setText(formatted);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
