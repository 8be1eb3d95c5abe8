/*
 * Keeps one inbox row's root, unread icon, title, description and date views, copied from a
 * CacheWriteLambda binding. onBindViewHolder sets them directly without going back through the
 * binding.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CacheWriteLambda;

public final class InboxViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout root;
    public final ImageView unreadIcon;
    public final TextView title;
    public final TextView description;
    public final TextView dateTime;

    public InboxViewHolder(CacheWriteLambda b) {
        super(b.itemView);
        root = b.root;
        unreadIcon = b.unreadIcon;
        title = b.title;
        description = b.description;
        dateTime = b.dateTime;
    }
}
