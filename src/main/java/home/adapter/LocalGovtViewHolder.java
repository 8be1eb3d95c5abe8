/*
 * Keeps a row's container and name text from the binding in final fields, so LocalGovtAdapter can
 * set text, tag and click listener on each bind without lookups.
 */
package home.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemLocalGovtBinding;

public final class LocalGovtViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView nameText;

    public LocalGovtViewHolder(ItemLocalGovtBinding binding) {
        super(binding.rootView);
        container = binding.llLocalGovt;
        nameText = binding.tvCalviTroServicePbb;
    }
}
