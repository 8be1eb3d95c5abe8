/*
 * Row holder for a merchant item. It takes rowOne as the item view and rowTwo as the clickable
 * layout, with labelTwo as the name and labelOne as the address. MerchantAdapter passes the same
 * LinearLayout for both rows.
 */
package merchant.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.common.DualRowBinding;

public final class MerchantViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout layout;
    public final TextView nameView;
    public final TextView addressView;

    public MerchantViewHolder(DualRowBinding binding) {
        super(binding.rowOne);
        this.layout = binding.rowTwo;
        this.nameView = binding.labelTwo;
        this.addressView = binding.labelOne;
    }
}
