/*
 * Holds the views of one attachment row, taken once from an AttachImageBinding so that
 * AttachmentAdapter2 can bind without looking them up again. The binding's root becomes the item
 * view, and container is the view that AttachmentAdapter2 gives the click listener.
 */
package app.garrodor.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import loketbinding.AttachImageBinding;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView thumbnail;
    public final RelativeLayout statusLayout;
    public final TextView fileNameText;
    public final TextView typeText;
    public final TextView statusText;
    public final LinearLayout container;

    public AttachmentViewHolder(AttachImageBinding binding) {
        super(binding.rootView);
        this.thumbnail = binding.ivImage;
        this.statusLayout = binding.rlStatus;
        this.fileNameText = binding.tvFileName;
        this.typeText = binding.tvType;
        this.statusText = binding.tvStatus;
        this.container = binding.container;
    }
}
