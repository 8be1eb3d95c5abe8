package app.report;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.TaxAttachmentItemBinding;

/**
 * Holds one water meter row of WaterMeterAdapter.
 */
public final class InquiryCardViewHolder extends RecyclerView.ViewHolder {
    public final TaxAttachmentItemBinding binding;

    public InquiryCardViewHolder(TaxAttachmentItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
