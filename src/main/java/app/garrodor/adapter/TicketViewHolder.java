package app.garrodor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.ItemTaskBinding;

/** One row of the ticket list (layout item_task). */
public final class TicketViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView descriptionView;
    public final TextView newCommentView;
    public final TextView categoryView;
    public final TextView statusView;
    public final TextView titleView;

    public TicketViewHolder(ItemTaskBinding binding) {
        super(binding.getRoot());
        this.container = binding.container;
        this.descriptionView = binding.tvDescription;
        this.newCommentView = binding.tvNewComment;
        this.categoryView = binding.tvServiceType;
        this.statusView = binding.tvStatus;
        this.titleView = binding.tvTaskNumber;
    }
}
