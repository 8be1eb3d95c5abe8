/*
 * RecyclerView row holder for a card layout: it takes the binding's root as the item view and
 * keeps direct references to the seven child views an adapter fills in.
 */
package app.report;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.CardBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final TextView titleView;
    public final LinearLayout container;
    public final TextView valueView;
    public final TextView subtitleView;
    public final AppCompatImageView iconView;
    public final TextView footerView;

    /**
     * Each view reference is read from the binding once, here; the holder never consults the
     * binding again, so the binding must already hold its views when passed in.
     */
    public CardViewHolder(CardBinding cardBinding) {
        super(cardBinding.root);
        this.cardView = cardBinding.cardView;
        this.titleView = cardBinding.titleView;
        this.container = cardBinding.container;
        this.valueView = cardBinding.valueView;
        this.subtitleView = cardBinding.subtitleView;
        this.iconView = cardBinding.iconView;
        this.footerView = cardBinding.footerView;
    }
}
