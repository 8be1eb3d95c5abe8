/*
 * Row holder for an admin item. Its binding's field names do not match their roles here: unitText
 * holds the name, valueText the email, and labelText the delete control.
 */
package app.report;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.MineralSummaryBinding;

public final class TaxAdminViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView emailView;
    public final TextView deleteButton;

    public TaxAdminViewHolder(MineralSummaryBinding mineralSummaryBinding) {
        super(mineralSummaryBinding.root);
        this.nameView = mineralSummaryBinding.unitText;
        this.emailView = mineralSummaryBinding.valueText;
        this.deleteButton = mineralSummaryBinding.labelText;
    }
}
