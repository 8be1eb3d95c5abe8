package app.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The views of one item_activity row (the activity list's row binding). */
public final class FormBuilderStrings {
    public final CardView itemView;
    public final CardView card;
    public final TextView amount;
    public final TextView bill;
    public final TextView object;
    public final TextView status;
    public final TextView transactionDate;
    public final TextView transactionNumber;

    public FormBuilderStrings(CardView itemView, CardView card, TextView amount, TextView bill,
            TextView object, TextView status, TextView transactionDate, TextView transactionNumber) {
        this.itemView = itemView;
        this.card = card;
        this.amount = amount;
        this.bill = bill;
        this.object = object;
        this.status = status;
        this.transactionDate = transactionDate;
        this.transactionNumber = transactionNumber;
    }
}
