/*
 * Holds the single text view of a status row, read from its binding.
 */
package app.garrodor.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.ItemLinearBinding;

public final class StatusViewHolder extends RecyclerView.ViewHolder
{

    public final TextView textView;

    public StatusViewHolder(ItemLinearBinding itemlinearbinding)
    {
        super(itemlinearbinding.rootView);
        textView = itemlinearbinding.textView;
    }
}
