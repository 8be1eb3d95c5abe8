package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of item_filter, one step of the catalogue's OPD path (OpdFilterAdapter binds them):
 * the name, the slash before the next step and the back icon of the last one.
 */
public final class RequestItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public RequestItemBinding(LinearLayout rootView, ImageView iconView, LinearLayout container, TextView titleView,
            TextView subtitleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
