/*
 * Shows queue days as cards, each with a month, a date and a day count, coloured by the day's
 * status. onCreateViewHolder inflates item_queue_day and requires its three text views.
 * onBindViewHolder sets colours, position-dependent margins and texts, then attaches a
 * QueueDaysClickListener holding the item, this adapter and the position. The adapter exposes
 * onItemClick as a public field.
 */
package app.garrodor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.ColorIds;

import app.resource.ids.LayoutIds;
import app.ticket.TicketApiConstants;
import app.ui.DimensionUtils;
import ui.binding2.ItemQueueDayBinding;

import com.valdevel.core.ValdevelApp;

import co.id.valdevel.domain_garrodor.data.QueueDaysDomainDao;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class QueueDayAdapter extends RecyclerView.Adapter<QueueDayViewHolder2> {

    @NotNull
    public final List<QueueDaysDomainDao> items;

    @NotNull
    public final Function2<? super Integer, ? super QueueDaysDomainDao, Unit> onItemClick;

    public QueueDayAdapter(@NotNull List<QueueDaysDomainDao> items,
                           @NotNull Function2<? super Integer, ? super QueueDaysDomainDao, Unit> onItemClick) {
        this.items = items;
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onBindViewHolder(@NotNull QueueDayViewHolder2 holder, int position) {
        QueueDaysDomainDao item = items.get(position);

        // Cards default to grey with dark text. TYPE_TICKET switches to red with white text,
        // TYPE_COMMENT switches to green with white text, and any other status keeps the defaults.
        int backgroundColor= ColorIds.grey_4;
        int textColor= ColorIds.black_1;

        if(item.getStatus()==TicketApiConstants.TYPE_TICKET){
            backgroundColor=ColorIds.red_1;
            textColor=ColorIds.white_1;
        }else if(item.getStatus()==TicketApiConstants.TYPE_COMMENT){
            backgroundColor=ColorIds.green_1;
            textColor=ColorIds.white_1;
        }

        // Width wraps the content (-2) and height fills the parent (-1). A new params object is
        // created on every bind, so margins set for one position never carry over to a recycled
        // card.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
        int marginHorizontal = DimensionUtils.dpToPx(4);
        int marginOutside = DimensionUtils.dpToPx(24);
        // The first card gets 24dp on its left and the last card 24dp on its right, with 4dp on
        // every other side, so neighbouring cards sit 8dp apart. A one-item list takes the first
        // branch, giving 24dp on the left and 4dp on the right.
        if (position == 0) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(marginOutside, 0, marginHorizontal, 0);
        } else if (position == items.size() - 1) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(marginHorizontal, 0, marginOutside, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(marginHorizontal, 0, marginHorizontal, 0);
        }
        CardView cardOne = holder.cardView;
        cardOne.setLayoutParams(layoutParams);
        // The background and all three text colours are resolved through the application context
        // rather than the row's context.
        cardOne.setCardBackgroundColor(ContextCompat.getColor(ValdevelApp.appContext, backgroundColor));
        holder.titleView.setTextColor(ContextCompat.getColor(ValdevelApp.appContext, textColor));
        holder.dateView.setTextColor(ContextCompat.getColor(ValdevelApp.appContext, textColor));
        holder.countView.setTextColor(ContextCompat.getColor(ValdevelApp.appContext, textColor));

        holder.titleView.setText(item.getMonth());
        holder.dateView.setText(item.getDate());
        holder.countView.setText(item.getDays());
        cardOne.setOnClickListener(new QueueDaysClickListener(cardOne, item, this, position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NotNull
    @Override
    public final QueueDayViewHolder2 onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(LayoutIds.item_queue_day, parent, false);
        CardView cardView = (CardView) itemView;
        // resId always holds the id of the most recent lookup, so the exception below names the
        // first missing child.
        int resId = app.resources.ViewIds.tv_date;
        TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

        if (dateView != null) {
            resId = app.resources.ViewIds.tv_day;
            TextView dayView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

            if (dayView != null) {
                resId = app.resources.ViewIds.tv_month;
                TextView monthView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

                if (monthView != null) {
                    // The root CardView fills the first two binding slots.
                    ItemQueueDayBinding binding = new ItemQueueDayBinding(cardView, cardView, dateView, dayView, monthView);
                    return new QueueDayViewHolder2(binding);
                }
            }
        }

        // Thrown only when item_queue_day lacks tv_date, tv_day or tv_month.
        throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(resId)));
    }
}
