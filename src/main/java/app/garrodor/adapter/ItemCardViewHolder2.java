/*
 * Keeps the card, title, date and count views of a queue-day row, read once from its binding; the
 * binding root becomes the holder's itemView.
 */
package app.garrodor.adapter;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.ItemQueueDayBinding;

public final class ItemCardViewHolder2 extends RecyclerView.ViewHolder
{

    public final CardView cardView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView countView;

    public ItemCardViewHolder2(ItemQueueDayBinding itemqueuedaybinding)
    {
        super(itemqueuedaybinding.rootView);
        CardView cardview = itemqueuedaybinding.cardView;
        TextView textview2 = itemqueuedaybinding.tvTitle;
        TextView textview1 = itemqueuedaybinding.tvDate;
        TextView textview = itemqueuedaybinding.tvCount;
        cardView = cardview;
        titleView = textview2;
        dateView = textview1;
        countView = textview;
    }
}
