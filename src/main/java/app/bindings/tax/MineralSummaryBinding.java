/*
 * Holds a root layout and three text views given to the constructor; getRoot returns that root
 * typed as a plain View.
 */
package app.bindings.tax;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

// The second layout passed to the constructor is not kept.
public final class MineralSummaryBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView unitText;

    public MineralSummaryBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull TextView unitText) {
        this.root = root;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    /**
     * Returns the same object as the root field but typed as View; use the field when LinearLayout
     * methods are needed.
     */
    @Override
    public android.view.View getRoot() {
        return root;
    }
}
