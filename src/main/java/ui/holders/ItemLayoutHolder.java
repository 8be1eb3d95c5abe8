/*
 * View binding for a list item. A root relative layout holds three image views, a footer layout
 * and a text label, all supplied by the caller and exposed as public fields.
 */
package ui.holders;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemLayoutHolder implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView label;

    public ItemLayoutHolder(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond,
            @NonNull ImageView iconThird,
            @NonNull RelativeLayout footerLayout,
            @NonNull TextView label
    ) {
        this.rootLayout = rootLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.footerLayout = footerLayout;
        this.label = label;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
