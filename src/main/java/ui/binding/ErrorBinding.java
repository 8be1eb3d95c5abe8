/*
 * Holds the container and the two text views of an error layout, and exposes the container as the
 * root view.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ErrorBinding implements ViewBinding {
    public final LinearLayout container;

    public final TextView titleView;

    public final TextView descriptionView;

    public ErrorBinding(
            LinearLayout linearLayout,
            TextView textView,
            TextView textView2
    ) {
        // Arguments map in order to container, titleView and descriptionView.
        container = linearLayout;
        titleView = textView;
        descriptionView = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
