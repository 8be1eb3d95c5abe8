/*
 * Row holder that keeps the ten child views of a ServiceInfoBinding, so bind code reaches them
 * without repeated lookups; the row's itemView is the binding's rootView.
 */
package app.garrodor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.component_design.image.CircleImageView;

import ui.binding2.ServiceInfoBinding;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final TextView opdText;
    public final LinearLayout parentLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    public final CircleImageView serviceIcon;
    public final TextView initialText;
    public final LinearLayout infoLayout;
    public final TextView operationalHourText;
    public final ImageView infoIcon;
    public final TextView estimationText;

    /**
     * Each field is final and taken from the binding once here; rebinding a row changes the views'
     * content, never which views the holder points to.
     */
    public ContactViewHolder(ServiceInfoBinding binding) {
        super(binding.rootView);
        this.opdText = binding.opdText;
        this.parentLayout = binding.parentLayout;
        this.titleText = binding.titleText;
        this.descriptionText = binding.descriptionText;
        this.serviceIcon = binding.serviceIcon;
        this.initialText = binding.initialText;
        this.infoLayout = binding.infoLayout;
        this.operationalHourText = binding.operationalHourText;
        this.infoIcon = binding.infoIcon;
        this.estimationText = binding.estimationText;
    }
}
