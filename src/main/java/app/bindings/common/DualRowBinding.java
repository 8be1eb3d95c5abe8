/*
 * Wraps four views supplied by the caller without looking anything up, and treats the first row as
 * the layout root, so rowTwo and both labels are reached only through their fields.
 */
package app.bindings.common;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two rows with a label each.
 */
public final class DualRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    public DualRowBinding(
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo) {
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    /**
     * Narrows the return type to LinearLayout so callers can use rowOne's layout methods without a
     * cast.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rowOne;
    }
}
