/*
 * Row holder for a payment method item that keeps the clickable row, the texts, the icon and the
 * divider line from its binding.
 */
package app.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.PaymentMethodBinding;

public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout layout;
    public final TextView descView;
    public final TextView methodView;
    public final ImageView iconView;
    public final View dividerView;

    /**
     * The binding's root becomes the item view; the other four references are taken once and used
     * by PaymentMethodAdapter on every bind.
     */
    public PaymentMethodViewHolder(PaymentMethodBinding paymentMethodBinding) {
        super(paymentMethodBinding.root);
        this.layout = paymentMethodBinding.layout;
        this.descView = paymentMethodBinding.descView;
        this.methodView = paymentMethodBinding.methodView;
        this.iconView = paymentMethodBinding.iconView;
        this.dividerView = paymentMethodBinding.dividerView;
    }
}
