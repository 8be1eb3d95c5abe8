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
     * serviceNameView reads the tv_service_type text (dateText) and kabkotNameView the tv_service_desc text (statusText). Keep this
     * pairing or the two texts swap.
     */
    public FavoriteViewHolder(StatusBinding binding) {
        super(binding.statusLayout);
        this.root = binding.dateLayout;
        this.serviceNameView = binding.dateText;
        this.kabkotNameView = binding.statusText;
    }
}
