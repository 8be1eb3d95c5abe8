/*
 * Shows a list of activity rows in a RecyclerView. onCreateViewHolder inflates the item layout,
 * finds its six text views and wraps them in an ActivityViewHolder. onBindViewHolder fills those
 * views and attaches an ActivityClickListener that carries the row's string. The list passed to
 * the constructor sets the row count. The row text comes from string resources and fixed literals
 * rather than from the item, so rows differ only in their status. The callback is kept in owner so
 * the click listener can reach it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FormBuilderStrings;
import app.ui.layout.LayoutIds;
import app.res.R.color;
import app.res.R.id;
import androidx.viewbinding.ViewBindings;

import com.valdevel.core.ValdevelApp;

import java.util.List;

public final class ActivityAdapter extends RecyclerView.Adapter {
    public final ActivityCallback owner;
    /**
     * The caller's list is stored itself rather than a copy, so later edits to it change both
     * getItemCount and the item fetched in onBindViewHolder.
     */
    public final List items;

    public ActivityAdapter(ActivityCallback callback, List<String> items) {
        this.owner = callback;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder h = (ActivityViewHolder) holder;
        // The item is only handed on to the click listener; none of the text set below is taken
        // from it.
        String item = (String) items.get(position);

        ValdevelApp.instance.getClass();
        Context context = ValdevelApp.context;
        if (context == null) context = null;

        // Every bind first sets the success text on green, so a recycled holder that last showed a
        // failed row is reset before the even-position check runs.
        String status = context.getString(app.resources.StringResources.transaction_success);
        h.status.setText(status);
        h.status.setBackgroundColor(ContextCompat.getColor(context, color.green_6));

        h.transactionNumber.setText("INV-123456-Hotel-789");
        h.transactionDate.setText("23 Jan 2020");
        status = context.getString(app.resources.StringResources.tax_object_payment);
        h.bill.setText(status);

        status = "Sunset Lodge Example";
        h.object.setText(status);

        h.amount.setText("Rp 500.000.000.000");

        // Even positions replace that status with the failed text on red, so rows 0, 2 and 4 read
        // failed and rows 1, 3 and 5 read success.
        if (position % 2 == 0) {
            String string = context.getString(app.resources.StringResources.transaction_failed);
            h.status.setText(string);
            h.status.setBackgroundColor(ContextCompat.getColor(context, color.red_5));
        }

        h.card.setOnClickListener(new ActivityClickListener(h.card, this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the inflated root
        // must be a CardView for the cast below.
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_activity, parent, false);
        CardView card = (CardView) v;
        int i = id.tv_activity_action;
        TextView tv1 = (TextView) ViewBindings.findChildViewById(v, i);
        if (tv1 != null) {
            i = id.tv_activity_bill;
            TextView tv2 = (TextView) ViewBindings.findChildViewById(v, i);
            if (tv2 != null) {
                i = id.tv_activity_object;
                TextView tv3 = (TextView) ViewBindings.findChildViewById(v, i);
                if (tv3 != null) {
                    i = id.tv_activity_status;
                    TextView tv4 = (TextView) ViewBindings.findChildViewById(v, i);
                    if (tv4 != null) {
                        i = id.tv_transaction_date;
                        TextView tv5 = (TextView) ViewBindings.findChildViewById(v, i);
                        if (tv5 != null) {
                            i = id.tv_transaction_number;
                            TextView tv6 = (TextView) ViewBindings.findChildViewById(v, i);
                            if (tv6 != null) {
                                // The card goes in twice, once as the binding's root and once as
                                // its card field, which ActivityViewHolder copies out.
                                return new ActivityViewHolder(new FormBuilderStrings(card, card, tv1, tv2, tv3, tv4, tv5, tv6));
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
