/*
 * Holds one activity row's card and text views, copied once from a FormBuilderStrings binding so
 * that every bind reads them straight from the holder. super receives the binding's itemView as
 * the row root that RecyclerView recycles.
 */
package app.adapter;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FormBuilderStrings;

public final class ActivityViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final TextView status;
    public final TextView transactionNumber;
    public final TextView transactionDate;
    public final TextView bill;
    public final TextView object;
    public final TextView amount;

    public ActivityViewHolder(FormBuilderStrings b) {
        super(b.itemView);
        card = b.card;
        status = b.status;
        transactionNumber = b.transactionNumber;
        transactionDate = b.transactionDate;
        bill = b.bill;
        object = b.object;
        amount = b.amount;
    }
}
