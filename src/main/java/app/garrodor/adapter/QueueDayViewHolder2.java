package app.garrodor.adapter;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.ItemQueueDayBinding;

/** A queue day's card (QueueDayAdapter): titleView shows the month, dateView the date, countView the day name. */
public final class QueueDayViewHolder2 extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView countView;

    public QueueDayViewHolder2(ItemQueueDayBinding binding) {
        super(binding.rootView);
        this.cardView = binding.cardView;
        this.titleView = binding.monthView;
        this.dateView = binding.dateView;
        this.countView = binding.dayView;
    }
}
