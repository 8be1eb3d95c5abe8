/*
 * Caches a history row's layout, step icon and three text views from its binding. The fields are
 * named for what the adapter puts in them: ticketNumberView holds tvOfficerDivision, categoryView
 * holds tvOfficerJob, and statusIcon holds ivStep.
 */
package app.garrodor.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.ItemHistoryBinding;

public final class TicketHistoryViewHolder2 extends RecyclerView.ViewHolder
{

    public final ImageView statusIcon;
    public final RelativeLayout container;
    public final TextView ticketNumberView;
    public final TextView categoryView;
    public final TextView dateView;

    public TicketHistoryViewHolder2(ItemHistoryBinding itemhistorybinding)
    {
        super(itemhistorybinding.rootView);
        RelativeLayout relativelayout = itemhistorybinding.itemLayout;
        TextView textview2 = itemhistorybinding.tvOfficerDivision;
        TextView textview1 = itemhistorybinding.tvOfficerJob;
        ImageView imageview = itemhistorybinding.ivStep;
        TextView textview = itemhistorybinding.tvDate;
        container = relativelayout;
        ticketNumberView = textview2;
        categoryView = textview1;
        statusIcon = imageview;
        dateView = textview;
    }
}
