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

    public ItemQueueDayBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull TextView dateView,
            @NonNull TextView dayView, @NonNull TextView monthView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.dateView = dateView;
        this.dayView = dayView;
        this.monthView = monthView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
