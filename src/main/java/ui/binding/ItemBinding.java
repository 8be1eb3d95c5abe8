/*
 * Holds an item layout's views: the root and footer layouts, an icon and a message text.
 */
package ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final AppCompatImageView iconView;

    public final RelativeLayout footerLayout;

    public final TextView messageView;

    /**
     * The first RelativeLayout becomes the root and the second becomes footerLayout, so swapping
     * them changes what getRoot returns.
     */
    public ItemBinding(
            RelativeLayout relativeLayout,
            AppCompatImageView appCompatImageView,
            RelativeLayout relativeLayout2,
            TextView textView
    ) {
        rootLayout = relativeLayout;
        iconView = appCompatImageView;
        footerLayout = relativeLayout2;
        messageView = textView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

}
