/*
 * Holds the views of one draft row, taken from an EmptyStateBinding.
 */
package valdevel.ui.list;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.EmptyStateBinding;

public final class DraftViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView serviceNameText;
    public final TextView updatedAtText;

    public DraftViewHolder(EmptyStateBinding binding) {
        // DraftListAdapter passes one LinearLayout as both header and content, so itemView and
        // container are the same view.
        super(binding.headerLayout);
        this.container = binding.contentLayout;
        this.serviceNameText = binding.titleView;
        this.updatedAtText = binding.subtitleView;
    }
}
