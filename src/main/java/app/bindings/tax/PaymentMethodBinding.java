package app.bindings.tax;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** One payment option row (layout item_payment_method): icon, name, description and divider. */
public final class PaymentMethodBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final LinearLayout layout;
    public final TextView descView;
    public final TextView methodView;
    public final View dividerView;

    public PaymentMethodBinding(LinearLayout root, ImageView iconView, LinearLayout layout, TextView descView, TextView methodView, View dividerView) {
        this.root = root;
        this.iconView = iconView;
        this.layout = layout;
        this.descView = descView;
        this.methodView = methodView;
        this.dividerView = dividerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
