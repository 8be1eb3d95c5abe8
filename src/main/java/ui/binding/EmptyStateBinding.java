/*
 * Holds the four views of an empty-state layout. The first constructor argument, headerLayout,
 * serves as the root.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
    public final LinearLayout headerLayout;

    public final LinearLayout contentLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Arguments fill the fields in declaration order: header, content, title, subtitle.
     */
    public EmptyStateBinding(
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            TextView textView,
            TextView textView2
    ) {
        this.headerLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        // contentLayout is not the root; only headerLayout is returned.
        return headerLayout;
    }
}
