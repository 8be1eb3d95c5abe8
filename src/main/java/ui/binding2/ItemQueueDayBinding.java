package ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** The views of item_queue_day (a queue day's card: month, date, day name). */
public final class ItemQueueDayBinding implements ViewBinding {
    @NonNull public final CardView rootView;
    @NonNull public final CardView cardView;
    @NonNull public final TextView dateView;
    @NonNull public final TextView dayView;
    @NonNull public final TextView monthView;
    /** The card's three texts under the other holder's names (ItemCardViewHolder2): month on top, date, day name. */
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvCount;

    public ItemQueueDayBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull TextView dateView,
            @NonNull TextView dayView, @NonNull TextView monthView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.dateView = dateView;
        this.dayView = dayView;
        this.monthView = monthView;
        this.tvTitle = monthView;
        this.tvDate = dateView;
        this.tvCount = dayView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
