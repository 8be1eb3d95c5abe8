/*
 * Keeps the header, title and description TextViews and the parent layout taken from an
 * ItemGroupInformationBinding, so InformationAdapter binds rows through fields instead of lookups.
 */
package app.form;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemGroupInformationBinding;

public final class InformationViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final LinearLayout layout;
    public final TextView descriptionText;
    public final TextView titleText;

    public InformationViewHolder(ItemGroupInformationBinding itemGroupInformationBinding) {
        super(itemGroupInformationBinding.rootView);
        LinearLayout linearLayout = itemGroupInformationBinding.llParent;
        this.layout = linearLayout;
        // tvHeader is the view the adapter shows or hides for each group, and it is stored as
        // nameText.
        TextView textView = itemGroupInformationBinding.tvHeader;
        this.nameText = textView;
        TextView textView2 = itemGroupInformationBinding.tvTitle;
        this.titleText = textView2;
        TextView textView3 = itemGroupInformationBinding.tvDescription;
        this.descriptionText = textView3;
    }
}
