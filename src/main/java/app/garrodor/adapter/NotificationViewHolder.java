/*
 * Keeps the read icon, the container and the title, date and description views of a notification
 * row, read once from its binding. The adapter uses the container as the row's click target, and
 * the binding root becomes itemView.
 */
package app.garrodor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.NotificationItemBinding;

public final class NotificationViewHolder extends RecyclerView.ViewHolder
{

    public final ImageView readIcon;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView descriptionView;

    public NotificationViewHolder(NotificationItemBinding itemnotifbinding)
    {
        super(itemnotifbinding.rootView);
        ImageView imageview = itemnotifbinding.ivIsread;
        LinearLayout linearlayout = itemnotifbinding.container;
        TextView textview2 = itemnotifbinding.tvTitle;
        TextView textview1 = itemnotifbinding.tvDate;
        TextView textview = itemnotifbinding.tvDescription;
        readIcon = imageview;
        container = linearlayout;
        titleView = textview2;
        dateView = textview1;
        descriptionView = textview;
    }
}
