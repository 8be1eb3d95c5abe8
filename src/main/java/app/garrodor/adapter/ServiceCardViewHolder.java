/*
 * Holds the views of a data source row from a DataSourceItemBinding: an outer container, an info
 * layout, an icon, a title and a badge image. Each is read once at construction, and the binding's
 * root becomes the item view.
 */
package app.garrodor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.DataSourceItemBinding;

public final class ServiceCardViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final LinearLayout infoLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final ImageView badgeView;

    public ServiceCardViewHolder(DataSourceItemBinding binding) {
        super(binding.rootView);
        this.container = binding.llContainer;
        this.infoLayout = binding.llInfo;
        this.iconView = binding.ivIcon;
        this.titleText = binding.tvTitle;
        this.badgeView = binding.ivBadge;
    }
}
