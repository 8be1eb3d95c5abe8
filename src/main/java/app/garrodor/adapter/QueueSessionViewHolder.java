/*
 * Holds the card and the two text views of a queue-session row, taken from an ItemCardBinding. The
 * item view is binding.cardOne while the card field is binding.cardTwo, and QueueSessionAdapter
 * fills both with the same CardView.
 */
package app.garrodor.adapter;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.ItemCardBinding;

import org.jetbrains.annotations.NotNull;

public final class QueueSessionViewHolder extends RecyclerView.ViewHolder {

    @NotNull
    public final CardView card;

    @NotNull
    public final TextView time;

    @NotNull
    public final TextView status;

    public QueueSessionViewHolder(@NotNull ItemCardBinding binding) {
        super(binding.cardOne);
        this.card = binding.cardTwo;
        this.time = binding.textOne;
        this.status = binding.textTwo;
    }
}
