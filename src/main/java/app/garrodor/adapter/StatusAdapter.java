/*
 * Displays a list of strings, one per row, in a single text view. Holder creation inflates the
 * multi-status row and checks that tv_status exists. It throws NullPointerException with the
 * view's resource name when the view is missing.
 */
package app.garrodor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.LayoutIds;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import ui.binding2.ItemLinearBinding;

public final class StatusAdapter extends RecyclerView.Adapter
{

    /**
     * Must hold Strings. onBindViewHolder casts each element, so any other type fails with
     * ClassCastException at bind time.
     */
    public final List items;

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        StatusViewHolder statusviewholder = (StatusViewHolder)holder;
        String s = (String)items.get(i);
        statusviewholder.textView.setText(s);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = LayoutInflater.from(viewgroup.getContext())
.inflate(LayoutIds.item_multi_status, viewgroup, false);
        // The root of the inflated row must be a LinearLayout, or this cast fails.
        LinearLayout linearlayout = (LinearLayout)view;
        int id = app.resources.ViewIds.tv_status;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
        if(textView == null)
        {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ItemLinearBinding binding = new ItemLinearBinding(linearlayout, textView);
        viewgroup.getContext();
        return new StatusViewHolder(binding);
    }

    public StatusAdapter(List<String> list)
    {
        items = list;
    }
}
