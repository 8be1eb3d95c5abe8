/*
 * Row holder for an attachment tile. Note the mapping: thumbnail is the ivAdd view and arrow is
 * the ivClose view, and AttachmentAdapter toggles their visibility between the placeholder and
 * file tiles.
 */
package app.garrodor.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.AttachmentItemBinding;

public final class ServiceViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout root;
    public final ImageView ivFile;
    public final TextView tvType;
    public final ImageView thumbnail;
    public final ImageView arrow;

    public ServiceViewHolder(AttachmentItemBinding binding) {
        super(binding.rootView);
        this.root = binding.rlFoto;
        this.ivFile = binding.ivFoto;
        this.tvType = binding.tvType;
        this.thumbnail = binding.ivAdd;
        this.arrow = binding.ivClose;
    }
}
