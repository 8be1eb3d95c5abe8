/*
 * Supplies mineral reference rows to a dropdown or autocomplete widget and narrows them as text is
 * typed. Every row view is inflated fresh and filled by MineralTypeBinder. A private Filter
 * matches typed text against a copy of the starting list. It then clears the adapter and adds back
 * the matches. The list passed to the constructor is also the list ArrayAdapter stores, so
 * minerals always reflects what filtering last published.
 */
package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;

import app.bindings.tax.MineralItemBinding;
import com.valdevel.feature_tax_object.R;


import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao;

import java.util.ArrayList;

import java.util.List;

public final class MineralTypeAdapter extends ArrayAdapter {
    /**
     * The same list object handed to ArrayAdapter, so clear() and addAll() during filtering change
     * it as well; row positions index into it.
     */
    public final List minerals;
    public final List items;
    public final Filter filter;

    public MineralTypeAdapter(Context context, List<MineralTypeReferenceDomainDao> list) {
        super(context, 0, list);
        this.minerals = list;
        // A separate copy, so filtering always searches the full original set even after
        // publishResults has emptied and refilled the live list.
        this.items = new ArrayList<>(list);
        this.filter = new MineralNameFilter();
    }

    @Override // android.widget.ArrayAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // The recycled convertView is ignored; a new row is inflated on every call, for both the
        // dropdown and the collapsed view.
        return createItemView(i, viewGroup);
    }

    @Override // android.widget.ArrayAdapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return createItemView(i, viewGroup);
    }

    @Override // android.widget.ArrayAdapter
    public final Filter getFilter() {
        return filter;
    }

    public final LinearLayout createItemView(int i, ViewGroup viewGroup) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int layoutId = R.layout.item_mineral_reference;
        View inflate = from.inflate(layoutId, viewGroup, false);
        final MineralItemBinding itemView = MineralItemBinding.bind(inflate);
        // Reads from the shared live list, so index i follows the currently filtered contents
        // rather than the original order.
        final MineralTypeReferenceDomainDao mineralItem = (MineralTypeReferenceDomainDao) this.minerals.get(i);
        MineralTypeBinder.INSTANCE.bindMineralType(itemView, mineralItem);
        return itemView.root;
    }

    /**
     * Keeps the minerals whose name contains the typed text (any case); a picked mineral shows
     * as its name.
     */
    private final class MineralNameFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Object> found = new ArrayList<>();
            // A null constraint becomes an empty string, which every name contains, so clearing
            // the text brings back all minerals that have a name.
            String text = constraint == null ? "" : constraint.toString().toLowerCase();
            for (Object item : items) {
                String name = ((MineralTypeReferenceDomainDao) item).name;
                // Case-insensitive substring match: typing "OR" keeps a mineral named "Gold ore".
                // Minerals with a null name are left out of every result, even an empty query.
                if (name != null && name.toLowerCase().contains(text)) found.add(item);
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            // If results carry no list, the adapter stays empty after clear().
            if (results.values != null) addAll((List<Object>) results.values);
            notifyDataSetChanged();
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Supplies the text placed in the input once a mineral is picked.
            return ((MineralTypeReferenceDomainDao) resultValue).name;
        }
    }
}
