package app.garrodor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.StatusBinding;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout root;
    public final TextView serviceNameView;
    public final TextView kabkotNameView;

    /**
     * serviceNameView reads tvServiceType and kabkotNameView reads tvServiceDesc. Keep this
     * pairing or the two texts swap.
     */
    public FavoriteViewHolder(StatusBinding binding) {
        super(binding.rootView);
        this.root = binding.container;
        this.serviceNameView = binding.tvServiceType;
        this.kabkotNameView = binding.tvServiceDesc;
    }
}
