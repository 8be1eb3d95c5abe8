/*
 * Lists tickets as rows showing the ticket number and creation time, a new-comment marker, the
 * category, a coloured status badge and an optional description. onCreateViewHolder inflates
 * item_task and requires each child view before it builds the holder. onBindViewHolder derives
 * every visual from the TicketDomainDao. It then attaches a TicketClickListener carrying this
 * adapter, and with it the TicketActionHandler, together with the ticket.
 */
package app.garrodor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.ColorIds;

import app.resource.ids.LayoutIds;

import app.ticket.TicketApiConstants;
import app.download.DateUtils;
import text.StringUtils;
import ui.binding2.ItemTaskBinding;

import co.id.valdevel.domain_garrodor.data.TicketDomainDao;

import com.valdevel.core.ValdevelApp;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TicketAdapter extends RecyclerView.Adapter<TicketViewHolder> {

    @NotNull
    public final TicketActionHandler handler;

    @NotNull
    public final List<TicketDomainDao> tickets;

    public TicketAdapter(@NotNull TicketActionHandler handler,
                         @NotNull List<TicketDomainDao> tickets) {
        this.handler = handler;
        this.tickets = tickets;
    }

    @Override
    public final void onBindViewHolder(@NotNull TicketViewHolder holder, int position) {
        TicketDomainDao ticket = tickets.get(position);

        // One test drives two visuals. A ticket whose isRead value equals ROLE_EMPLOYEE gets a
        // grey row and normal category text; any other value gets a white row and bold category
        // text.
        int bgColor = ticket.isRead() == TicketApiConstants.ROLE_EMPLOYEE ? ColorIds.grey_4 : ColorIds.white_1;
        holder.container.setBackgroundColor(ContextCompat.getColor(ValdevelApp.getApplication(), bgColor));

        // Joins the ticket number and the creation time, formatted as dd MMM yyyy . HH:mm, with a
        // bullet between them.
        String date = StringUtils.concat(
                ticket.getTicketNumber(),
                " • ",
                DateUtils.formatMillis(ticket.getCreatedAt(), "dd MMM yyyy . HH:mm")
        );
        holder.titleView.setText(date);

        // Visibility 0 is VISIBLE and 4 is INVISIBLE. The marker shows only when getNewComment
        // equals DEFAULT_CATEGORY; otherwise it keeps its space, so the row layout does not shift.
        holder.newCommentView.setVisibility(
                ticket.getNewComment() == TicketApiConstants.DEFAULT_CATEGORY ? 0 : 4
        );
        holder.categoryView.setText(ticket.getCategory());
        // Passing the current typeface keeps its family and changes only the style.
        holder.categoryView.setTypeface(
                holder.categoryView.getTypeface(),
                ticket.isRead() == TicketApiConstants.ROLE_EMPLOYEE
                        ? Typeface.NORMAL
                        :  Typeface.BOLD
        );

        String statusText;
        int textColor;
        int tintColor;
        // Status codes map to badge text and colours: 0 new (purple), 1 process (blue), 2 approved
        // (green), 3 rejected (red), 5 check-in (yellow) and 6 cancel (red). Any other code, such
        // as 4, falls back to the purple new badge used for 0.
        if (ticket.getStatus() == 0) {
            textColor = ColorIds.purple_3;
            tintColor = ColorIds.purple_5;
            statusText = ValdevelApp.getApplication().getString(app.resources.StringResources.new_);
        } else if (ticket.getStatus() == 1) {
            textColor = ColorIds.blue_3;
            tintColor = ColorIds.blue_6;

            Context context = ValdevelApp.getApplication();
            String defaultStatus = context.getString(app.resources.StringResources.process);
            String labelFromApi = ticket.getStatusLabel();
            // Status 1 prefers the label sent with the ticket. A null getStatusLabel shows the
            // localized process string, while any non-null label, even an empty one, is shown as
            // it is.
            statusText = labelFromApi != null ? labelFromApi : defaultStatus;
        } else if (ticket.getStatus() == 2) {
            textColor = ColorIds.green_2;
            tintColor = ColorIds.green_5;
            statusText = ValdevelApp.getApplication().getString(app.resources.StringResources.approved);
        } else if (ticket.getStatus() == 3) {
            textColor = ColorIds.red_1;
            tintColor = ColorIds.red_4;
            statusText = ValdevelApp.getApplication().getString(app.resources.StringResources.rejected);
        }else if (ticket.getStatus() == 5) {
            textColor = ColorIds.yellow_1;
            tintColor = ColorIds.yellow_4;
            statusText = ValdevelApp.getApplication().getString(app.resources.StringResources.checkin);
        }
        else if (ticket.getStatus() == 6) {
            textColor = ColorIds.red_1;
            tintColor = ColorIds.red_4;
            statusText = ValdevelApp.getApplication().getString(app.resources.StringResources.cancel);
        }else {
            textColor = ColorIds.purple_3;
            tintColor = ColorIds.purple_5;
            statusText = ValdevelApp.getApplication().getString(app.resources.StringResources.new_);
        }
        // textColor colours the badge label and tintColor tints its background.
        holder.statusView.setTextColor(ContextCompat.getColor(ValdevelApp.getApplication(), textColor));
        holder.statusView.setBackgroundTintList(ContextCompat.getColorStateList(ValdevelApp.getApplication(), tintColor));
        holder.statusView.setText(statusText);

        // The description is hidden first because rows are recycled. A ticket without a
        // description must not show the previous ticket's text.
        holder.descriptionView.setVisibility(View.GONE);
        String description = ticket.getDescriptionOnList();
        if (description != null) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(description);
        }

        // The tag combines fixed words with the ticket number, so rows for different ticket
        // numbers get different tags.
        holder.container.setTag("adapter " + "selectticket " + ticket.getTicketNumber());
        holder.container.setOnClickListener(new TicketClickListener(holder.container, this, ticket));
    }

    @Override
    public final int getItemCount() {
        return tickets.size();
    }

    @NotNull
    @Override
    public final TicketViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(LayoutIds.item_task, parent, false);
        LinearLayout container = (LinearLayout) itemView;

        // Six lookups run in order, and each must succeed. Otherwise resId names the missing child
        // in the exception at the end.
        int resId = app.resources.ViewIds.tv_applicant_name;
        TextView applicantNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

        if (applicantNameView != null) {
            resId = app.resources.ViewIds.tv_description;
            TextView descriptionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

            if (descriptionView != null) {
                resId = app.resources.ViewIds.tv_new_comment;
                TextView newCommentView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

                if (newCommentView != null) {
                    resId = app.resources.ViewIds.tv_service_type;
                    TextView categoryView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);
                    if (categoryView != null) {
                        resId = app.resources.ViewIds.tv_status;
                        TextView statusView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);
                        if (statusView != null) {
                            resId = app.resources.ViewIds.tv_task_number;
                            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

                            if (titleView != null) {
                                ItemTaskBinding binding = new ItemTaskBinding(container, container, descriptionView, newCommentView, categoryView, statusView, titleView);
                                return new TicketViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six required children is absent from item_task.
        throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(resId)));
    }
}
