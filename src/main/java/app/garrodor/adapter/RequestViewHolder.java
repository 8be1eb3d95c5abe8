/*
 * Row holder that keeps the container, title, subtitle and icon views of a RequestItemBinding, so
 * bind code reaches them without repeated lookups; the binding's rootView is the item view.
 */
package app.garrodor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.RequestItemBinding;

public final class RequestViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public RequestViewHolder(RequestItemBinding binding) {
        super(binding.rootView);
        this.root = binding.container;
        this.titleView = binding.titleView;
        this.subtitleView = binding.subtitleView;
        this.iconView = binding.iconView;
    }
}
