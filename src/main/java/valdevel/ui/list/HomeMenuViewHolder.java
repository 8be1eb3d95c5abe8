/*
 * Holds the views of a home menu tile, taken from an ItemBinding: the clickable layout, its icon
 * and its title.
 */
package valdevel.ui.list;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ItemBinding;

public final class HomeMenuViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final AppCompatImageView iconView;
    public final TextView titleText;

    public HomeMenuViewHolder(ItemBinding binding) {
        // MenuListAdapter builds the binding with one RelativeLayout as both root and footer, so
        // itemView and container are the same view.
        super(binding.rootLayout);
        this.container = binding.footerLayout;
        this.iconView = binding.iconView;
        this.titleText = binding.messageView;
    }
}
