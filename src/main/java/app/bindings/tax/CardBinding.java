package app.bindings.tax;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

// Views of one card row (title, value, subtitle, icon, footer); CardViewHolder takes them from here.
public final class CardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull public final CardView root;
    @NonNull public final CardView cardView;
    @NonNull public final TextView titleView;
    @NonNull public final LinearLayout container;
    @NonNull public final TextView valueView;
    @NonNull public final TextView subtitleView;
    @NonNull public final AppCompatImageView iconView;
    @NonNull public final TextView footerView;

    public CardBinding(@NonNull CardView root, @NonNull TextView titleView, @NonNull LinearLayout container,
            @NonNull TextView valueView, @NonNull TextView subtitleView, @NonNull AppCompatImageView iconView,
            @NonNull TextView footerView) {
        this.root = root;
        this.cardView = root;
        this.titleView = titleView;
        this.container = container;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
