/*
 * Shows inbox rows in a RecyclerView. onCreateViewHolder inflates the inbox item and builds a
 * CacheWriteLambda binding from its unread icon and three text views, then wraps it in an
 * InboxViewHolder. onBindViewHolder sets a title built from the row position, a fixed description
 * and a fixed date. It marks even rows with the unread icon and attaches an InboxClickListener to
 * the row root.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CacheWriteLambda;
import app.ui.layout.LayoutIds;
import app.res.R.id;
import androidx.viewbinding.ViewBindings;

import com.valdevel.core.ValdevelApp;

import java.util.List;

public final class InboxAdapter extends RecyclerView.Adapter {
    public final InboxCallback owner;
    public final List items;

    public InboxAdapter(InboxCallback callback, List<String> items) {
        this.owner = callback;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InboxViewHolder h = (InboxViewHolder) holder;
        String item = (String) items.get(position);

        ValdevelApp.instance.getClass();

        // The icon is hidden on every bind before the even-position check, so a recycled holder
        // from an unread row does not keep showing it.
        h.unreadIcon.setVisibility(View.GONE);

        // The title depends only on the position, so row 3 reads "test 3" whatever string the item
        // holds.
        String title = "test " + position;
        h.title.setText(title);
        h.description.setText("lorem ipsum dolor sit amet consectetur adipisicing elit lorem ipsum dolor sit amet consectetur adipisicing elit");
        h.dateTime.setText("Feb 14 2020 . 08:59");

        if (position % 2 == 0) {
            h.unreadIcon.setVisibility(View.VISIBLE);
        }

        h.root.setOnClickListener(new InboxClickListener(h.root, this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_inbox, parent, false);
        int i = id.iv_inbox_unread;
        // The unread view is looked up as a plain View and cast to ImageView only when the binding
        // is built.
        View findView = ViewBindings.findChildViewById(v, i);
        if (findView != null) {
            i = id.tv_inbox_date_time;
            TextView textView = (TextView) ViewBindings.findChildViewById(v, i);
            if (textView != null) {
                i = id.tv_inbox_desc;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(v, i);
                if (textView2 != null) {
                    i = id.tv_inbox_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(v, i);
                    if (textView3 != null) {
                        // The root LinearLayout is passed twice, once as the binding root and once
                        // as the root field that receives the click listener.
                        return new InboxViewHolder(new CacheWriteLambda((LinearLayout) v, (ImageView) findView, (LinearLayout) v, textView, textView2, textView3));
                    }
                }
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = v.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
