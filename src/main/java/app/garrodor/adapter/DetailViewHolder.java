/*
 * Holds references to a detail row's title, subtitle, number, category, status and date text views
 * and its nested RecyclerView. They are read from the binding once, so binds avoid repeated view
 * lookups. The binding root passed to the superclass becomes the holder's itemView.
 */
package app.garrodor.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.DetailItemBinding;

public final class DetailViewHolder extends RecyclerView.ViewHolder
{

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView numberView;
    public final TextView categoryView;
    public final TextView statusView;
    public final TextView dateView;
    public final RecyclerView recyclerView;

    public DetailViewHolder(DetailItemBinding itemdetailbinding)
    {
        super(itemdetailbinding.rootView);
        TextView textview4 = itemdetailbinding.tvTitle;
        TextView textview3 = itemdetailbinding.tvSubtitle;
        TextView textview2 = itemdetailbinding.tvNumber;
        TextView textview1 = itemdetailbinding.tvCategory;
        TextView textview = itemdetailbinding.tvStatus;
        TextView textview5 = itemdetailbinding.tvDate;
        RecyclerView recyclerview = itemdetailbinding.recyclerView;
        titleView = textview4;
        subtitleView = textview3;
        numberView = textview2;
        categoryView = textview1;
        statusView = textview;
        dateView = textview5;
        recyclerView = recyclerview;
    }
}
