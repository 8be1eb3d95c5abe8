package app.report;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.MblbCalculationItemBinding;

/**
 * Holds one MBLB calculation row of MineralAdapter.
 */
public final class MblbCalculationViewHolder extends RecyclerView.ViewHolder {
    public final MblbCalculationItemBinding binding;

    public MblbCalculationViewHolder(MblbCalculationItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
