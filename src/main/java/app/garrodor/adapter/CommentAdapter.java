/*
 * Renders a list of comments in a RecyclerView, one row per CommentDomainDao, each row holding the
 * author fields, a formatted creation time, the comment text, a delete label and a horizontal
 * strip of attachments. onCreateViewHolder inflates the row, looks up its child views and stores
 * the parent's Context in the shared context field. onBindViewHolder then fills the row and styles
 * it by status. It also wires up an attachment adapter and a CommentClickListener that carries
 * this adapter and the row position.
 */
package app.garrodor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.PreferenceStore;
import app.download.DateUtils;
import app.resource.ids.ColorIds;

import app.resource.ids.LayoutIds;
import ui.binding2.DetailItemBinding;

import co.id.valdevel.domain_garrodor.data.CommentDomainDao;

import com.valdevel.core.ValdevelApp;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CommentAdapter extends RecyclerView.Adapter<DetailViewHolder> {

    @NotNull
    public final AttachmentSelectListener handler;

    @NotNull
    public final List<CommentDomainDao> comments;

    @NotNull
    public final CommentHost host;

    /**
     * Set by onCreateViewHolder from the parent view and read in onBindViewHolder for the
     * attachment layout manager. RecyclerView creates a holder before it binds one, so the field
     * is set before the first bind.
     */
    public Context context;

    public CommentAdapter(@NotNull AttachmentSelectListener handler,
                          @NotNull List<CommentDomainDao> comments,
                          @NotNull CommentHost host) {
        this.handler = handler;
        this.comments = comments;
        this.host = host;
    }

    @Override
    public final void onBindViewHolder(@NotNull DetailViewHolder holder, int position) {
        CommentDomainDao comment = comments.get(position);

        holder.titleView.setText(comment.getDinas());
        holder.subtitleView.setText(comment.getJabatan());
        holder.numberView.setText(comment.getName());
        holder.categoryView.setText(DateUtils.formatMillis(comment.getCreatedAt(), "dd MMM yyyy HH:mm"));
        holder.dateView.setText(comment.getComment());
        // Both visibilities are reset on every bind because holders are recycled. Without the
        // reset, a row that last showed a delete label or a hidden attachment strip would keep
        // that state for the next comment.
        holder.statusView.setVisibility(View.GONE);
        holder.recyclerView.setVisibility(View.VISIBLE);

        // Status 1 gives normal text in a dark colour with attachments shown. Any other status
        // gives italic grey text (typeface style 2) and hides the attachment strip.
        if (comment.getStatus() == 1) {
            int color = ColorIds.black_2;
            holder.dateView.setTextColor(ContextCompat.getColor(ValdevelApp.getApplication(), color));
            holder.dateView.setTypeface(null, 0);
            // The delete label appears only when the comment allows it and the stored
            // DELETE_COMMENT_FUCTION value is neither null nor empty. CommentClickListener repeats
            // the same two checks at click time.
            if(comment.getShowDeleteAction()) {
                if (!TextUtils.isEmpty(PreferenceStore.getValue("DELETE_COMMENT_FUCTION"))) {
                    holder.statusView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            int color = ColorIds.grey_2;
            holder.dateView.setTextColor(ContextCompat.getColor(ValdevelApp.getApplication(), color));
            holder.dateView.setTypeface(null, 2);
            holder.recyclerView.setVisibility(View.GONE);
        }
        // A new AttachmentAdapter2 is built on every bind, even when the strip is hidden. It
        // shares this adapter's handler, so attachment selections reach the same listener.
        // Orientation 0 makes the strip horizontal.
        AttachmentAdapter2 adapter = new AttachmentAdapter2(handler, comment.getFiles());
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        holder.recyclerView.setAdapter(adapter);
        // The listener captures the position passed to this bind, so it refers to the index the
        // row had when it was last bound.
        holder.statusView.setOnClickListener(new CommentClickListener(holder.statusView, comment, this, position));
    }

    @Override
    public final int getItemCount() {
        return comments.size();
    }

    @NotNull
    @Override
    public final DetailViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(LayoutIds.item_comment, parent, false);
        LinearLayout container = (LinearLayout) itemView;

        // Each child is looked up in turn, and resId keeps the id of the latest lookup. When a
        // lookup returns null, the exception below therefore names that view: a layout without
        // tv_delete, for example, fails with the resource name of tv_delete.
        int resId = app.resources.ViewIds.tv_attach;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

        if (recyclerView != null) {
            resId = app.resources.ViewIds.tv_date;
            TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

            if (dateView != null) {
                resId = app.resources.ViewIds.tv_delete;
                TextView deleteView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

                if (deleteView != null) {
                    resId = app.resources.ViewIds.tv_description;
                    TextView descriptionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

                    if (descriptionView != null) {
                        resId = app.resources.ViewIds.tv_job;
                        TextView jobView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

                        if (jobView != null) {
                            resId = app.resources.ViewIds.tv_name;
                            TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

                            if (nameView != null) {
                                resId = app.resources.ViewIds.tv_opd;
                                TextView opdView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, resId);

                                if (opdView != null) {
                                    // The root LinearLayout fills the first two binding slots. The
                                    // context is recorded only once every required child has been
                                    // found.
                                    DetailItemBinding binding = new DetailItemBinding(container, container, recyclerView, dateView, deleteView, descriptionView, jobView, nameView, opdView);
                                    context = parent.getContext();
                                    return new DetailViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing from item_comment. The message uses resId
        // as the failed lookup left it.
        throw new NullPointerException("Missing required view with ID: "
                .concat(itemView.getResources().getResourceName(resId)));
    }
}
