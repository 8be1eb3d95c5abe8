package ui.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one item_notif row (NotificationAdapter's row binding). */
public final class NotificationItemBinding {
    public final LinearLayout rootView;
    public final ImageView ivIsread;
    public final LinearLayout container;
    public final TextView tvDate;
    public final TextView tvDescription;
    public final TextView tvTitle;

    public NotificationItemBinding(LinearLayout rootView, ImageView ivIsread, LinearLayout container,
            TextView tvDate, TextView tvDescription, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIsread = ivIsread;
        this.container = container;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
