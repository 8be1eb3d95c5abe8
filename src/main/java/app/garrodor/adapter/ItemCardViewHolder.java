/*
 * Holds the views of a card row taken from an AttachFileBinding: the card, an icon, name,
 * description and OPD texts, and a detail layout. Each view is read once so an adapter can fill
 * them directly, and the binding's root becomes the item view.
 */
package app.garrodor.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding2.AttachFileBinding;

public final class ItemCardViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final AppCompatImageView iconView;
    public final TextView nameText;
    public final TextView descText;
    public final TextView opdText;
    public final LinearLayout detailLayout;

    public ItemCardViewHolder(AttachFileBinding binding) {
        super(binding.rootView);
        this.cardView = binding.cvCard;
        this.iconView = binding.ivIcon;
        this.nameText = binding.tvName;
        this.descText = binding.tvDesc;
        this.opdText = binding.tvOpd;
        this.detailLayout = binding.llDetail;
    }
}
