/*
 * Holds a MineralItemBinding for one RecyclerView row and uses the binding's root as the item
 * view.
 */
package app.report;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.MineralItemBinding;

public final class WaterMeterViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final MineralItemBinding binding;

    public WaterMeterViewHolder(@NonNull MineralItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
