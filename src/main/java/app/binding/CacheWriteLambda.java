package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of one item_inbox row (the inbox list's row binding). */
public final class CacheWriteLambda {
    public final LinearLayout itemView;
    public final ImageView unreadIcon;
    public final LinearLayout root;
    public final TextView dateTime;
    public final TextView description;
    public final TextView title;

    public CacheWriteLambda(LinearLayout itemView, ImageView unreadIcon, LinearLayout root,
            TextView dateTime, TextView description, TextView title) {
        this.itemView = itemView;
        this.unreadIcon = unreadIcon;
        this.root = root;
        this.dateTime = dateTime;
        this.description = description;
        this.title = title;
    }
}
