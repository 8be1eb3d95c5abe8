/*
 * Shows notifications as rows with a title, a creation date, a description and a read or unread
 * icon. Holders are built by looking up each required child of the inflated row in turn and
 * failing fast with the missing view's resource name. Each bind attaches a click listener to the
 * row container. That listener receives the item and this adapter and reaches the notification
 * screen through the listener field.
 */
package app.garrodor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DateUtils;
import app.resources.R.drawable;
import app.resource.ids.LayoutIds;
import app.ticket.TicketApiConstants;
import androidx.viewbinding.ViewBindings;

import co.id.valdevel.domain_garrodor.data.NotificationDomainDao;

import java.util.List;

import adapter.NotificationItemListener;

import ui.binding2.NotificationItemBinding;

public final class NotificationAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, read directly by getItemCount and onBindViewHolder.
     */
    public final List items;
    /**
     * The click listener casts this to NotificationFragment.
     */
    public final NotificationItemListener listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder servicecardviewholder, int i) {
        NotificationViewHolder servicecardviewholder1 = (NotificationViewHolder) servicecardviewholder;
        NotificationDomainDao abstractnotificationactivity1 = (NotificationDomainDao) items.get(i);

        String s = abstractnotificationactivity1.getTitle();
        servicecardviewholder1.titleView.setText(s);

        // createdAt in milliseconds is shown as a two-digit day, the abbreviated month name and a
        // four-digit year, separated by spaces.
        String s3 = DateUtils.formatMillis(abstractnotificationactivity1.getCreatedAt(), "dd MMM yyyy");
        String s1 = s3;
        servicecardviewholder1.dateView.setText(s1);

        String s4 = abstractnotificationactivity1.getDescription();
        String s5 = s4;
        servicecardviewholder1.descriptionView.setText(s5);
        NotificationClickListener notificationClickListener = new NotificationClickListener(servicecardviewholder1.container, abstractnotificationactivity1, this);
        servicecardviewholder1.container.setOnClickListener(notificationClickListener);

        // The read icon is used when isRead equals TicketApiConstants.ROLE_GUEST and the unread
        // icon for any other value. Both branches set an image, so recycled rows never keep the
        // previous state.
        int j1 = abstractnotificationactivity1.getIsRead();
        int i1 = TicketApiConstants.ROLE_GUEST;

        if (j1 == i1) {
            servicecardviewholder1.readIcon.setImageResource(drawable.ic_message_read);
        } else {
            servicecardviewholder1.readIcon.setImageResource(drawable.ic_message_unread);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        LayoutInflater layoutinflater = LayoutInflater.from(viewgroup.getContext());
        View view = layoutinflater.inflate(LayoutIds.item_notif, viewgroup, false);

        // Each lookup overwrites id before it is tested, so on failure id names the first missing
        // child.
        int id = app.resources.ViewIds.iv_isread;
        View view2 = ViewBindings.findChildViewById(view, id);

        if (view2 != null) {
            View view1 = view;
            LinearLayout linearlayout = (LinearLayout) view1;
            id = app.resources.ViewIds.tv_date;
            View view3 = ViewBindings.findChildViewById(view, id);

            if (view3 != null) {
                id = app.resources.ViewIds.tv_description;
                View view4 = ViewBindings.findChildViewById(view, id);

                if (view4 != null) {
                    id = app.resources.ViewIds.tv_title;
                    View view5 = ViewBindings.findChildViewById(view, id);

                    if (view5 != null) {
                        // v_line must exist but is not kept in the binding.
                        id = app.resources.ViewIds.v_line;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            // The root LinearLayout is passed twice, as the binding's root and as
                            // its container.
                            NotificationItemBinding itemnotifbinding = new NotificationItemBinding(linearlayout, (ImageView) view2, linearlayout, (TextView) view3, (TextView) view4, (TextView) view5);
                            viewgroup.getContext();
                            return new NotificationViewHolder(itemnotifbinding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public NotificationAdapter(List list, NotificationItemListener notificationhandler) {
        items = list;
        listener = notificationhandler;
    }
}
