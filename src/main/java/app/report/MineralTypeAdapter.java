package app.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;

import app.bindings.tax.MineralItemBinding;
import app.resources5.LayoutResources;

import collections.CollectionUtils2;

import com.valdevel.domain_tax_smartgov.data.MineralTypeReferenceDomainDao;

import filtering.AdapterFilter;

import java.util.List;

/**
 * Spinner-style adapter for mineral types that builds every row through MineralTypeBinder.
 */
public final class MineralTypeAdapter extends ArrayAdapter {
    public final List minerals;
    public final List items;
    public final AdapterFilter filter;
    public static final MineralTypeBinder companion;

    static {
        companion = new MineralTypeBinder(null);
    }

    public MineralTypeAdapter(Context context, List<MineralTypeReferenceDomainDao> list) {
        // Resource id 0 is passed because rows are inflated in createItemView rather than by
        // ArrayAdapter.
        super(context, 0, list);
        this.minerals = list;
        // items comes from a separate toMutableList call, while minerals keeps the list that was
        // passed in.
        this.items = CollectionUtils2.toMutableList(list);
        this.filter = new AdapterFilter(this, 1);
    }

    @Override // android.widget.ArrayAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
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

    /**
     * Rows are read from minerals, not items, so i must be a valid index into the original list.
     */
    public final LinearLayout createItemView(int i, ViewGroup viewGroup) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int layoutId = LayoutResources.item_mineral_reference;
        View inflate = from.inflate(layoutId, viewGroup, false);
        final MineralItemBinding itemView = MineralItemBinding.bind(inflate);
        final MineralTypeReferenceDomainDao mineralItem = (MineralTypeReferenceDomainDao) this.minerals.get(i);
        companion.getClass();
        MineralTypeBinder.bindItem(itemView, mineralItem);
        return itemView.root;
    }
}
