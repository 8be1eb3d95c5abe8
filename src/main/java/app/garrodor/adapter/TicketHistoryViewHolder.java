/*
 * Keeps three text views of a history row from an ItemHistoryBinding: tvDinas reads
 * tvOfficerDivision, tvJabatan reads tvOfficerJob and tvCreatedAt reads tvDate.
 */
package app.garrodor.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.ItemHistoryBinding;

public final class TicketHistoryViewHolder extends RecyclerView.ViewHolder {
    public final TextView tvDinas;
    public final TextView tvJabatan;
    public final TextView tvCreatedAt;

    public TicketHistoryViewHolder(ItemHistoryBinding binding) {
        super(binding.rootView);
        this.tvDinas = binding.tvOfficerDivision;
        this.tvJabatan = binding.tvOfficerJob;
        this.tvCreatedAt = binding.tvDate;
    }
}
