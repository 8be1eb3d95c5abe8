/*
 * Keeps the day and hours text views from an ErrorBinding so OperationHourListAdapter can fill
 * them without looking them up again. The binding's container becomes itemView.
 */
package valdevel.ui.list;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ErrorBinding;

public final class OperationHourViewHolder extends RecyclerView.ViewHolder {
    public final TextView dayText;
    public final TextView hourText;

    public OperationHourViewHolder(ErrorBinding binding) {
        super(binding.container);
        this.dayText = binding.titleView;
        this.hourText = binding.descriptionView;
    }
}
