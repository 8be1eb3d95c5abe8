/*
 * Turns a list of blog records into RecyclerView rows whose single item layout holds both a large
 * header block and a compact block. onCreateViewHolder inflates that layout, checks each required
 * child and wraps them in a BlogViewHolder. onBindViewHolder picks the block for the position,
 * fills thumbnail, title, date and status, and attaches a BlogClickListener holding this adapter
 * and the record. setStatusStyle maps a status code to a label and colours for either block. The
 * two constructor flags decide, for the adapter's lifetime, whether header rows and status labels
 * appear.
 */
package home.adapter;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.component_design.RasioImageView;
import com.valdevel.component_design.image.ImageViewRounded;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_utils.data.BlogDomainDao;

import app.constants2.ApiEndpoints;
import databinding.ItemBlogBinding;
import app.download.DateUtils;
import id.fendador.bitung.R;


import app.image.ImageUtils;
import java.util.List;

import text.StringUtils;

public final class BlogAdapter extends RecyclerView.Adapter {

    /**
     * Stored as passed in and read by index in onBindViewHolder with a cast to BlogDomainDao, so
     * every element must be one; callers that change the list afterwards must notify the adapter
     * themselves.
     */
    public final List blogs;
    /**
     * Read by BlogClickListener, which casts it to BlogFragment before navigating.
     */
    public final BlogView fragment;
    public final boolean showHeaders, showStatus;

    public BlogAdapter(BlogView fragment, List<BlogDomainDao> blogs, boolean showHeaders, boolean showStatus) {
        this.fragment = fragment;
        this.blogs = blogs;
        this.showHeaders = showHeaders;
        this.showStatus = showStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // layout's root must be a RelativeLayout, since it is cast to one below.
        View view = inflater.inflate(app.ui.layout.LayoutIds.item_blog, parent, false);

        // Each required child view is looked up in turn; the id of the first missing one is reported
        int viewId = app.resources.ViewIds.iv_blog;
        ImageViewRounded ivBlog = (ImageViewRounded) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (ivBlog != null) {
            viewId = app.resources.ViewIds.iv_header;
            RasioImageView ivHeader = (RasioImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (ivHeader != null) {
                viewId = app.resources.ViewIds.ll_common;
                LinearLayout llCommon = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (llCommon != null) {
                    viewId = app.resources.ViewIds.rl_header;
                    RelativeLayout rlHeader = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (rlHeader != null) {
                        RelativeLayout rlRoot = (RelativeLayout) view;
                        viewId = app.resources.ViewIds.tv_blog_date;
                        TextView tvBlogDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                        if (tvBlogDate != null) {
                            viewId = app.resources.ViewIds.tv_blog_title;
                            TextView tvBlogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                            if (tvBlogTitle != null) {
                                viewId = app.resources.ViewIds.tv_header_date;
                                TextView tvHeaderDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                if (tvHeaderDate != null) {
                                    viewId = app.resources.ViewIds.tv_header_status;
                                    TextView tvHeaderStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                    if (tvHeaderStatus != null) {
                                        viewId = app.resources.ViewIds.tv_header_title;
                                        TextView tvHeaderTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                        if (tvHeaderTitle != null) {
                                            viewId = app.resources.ViewIds.tv_status;
                                            TextView tvStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                            if (tvStatus != null) {
                                                ItemBlogBinding binding = new ItemBlogBinding(rlRoot, ivBlog, ivHeader, llCommon, rlHeader,
                                                        rlRoot, tvBlogDate, tvBlogTitle, tvHeaderDate, tvHeaderStatus, tvHeaderTitle, tvStatus);
                                                return new BlogViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; viewId still holds that lookup's id, which
        // getResourceName turns into a package:type/name string for the exception message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BlogViewHolder holder = (BlogViewHolder) viewHolder;
        BlogDomainDao blog = (BlogDomainDao) blogs.get(position);

        // With headers enabled, every tenth item uses the large header layout
        if (showHeaders && (position == 0 || position % 10 == 0)) {
            // Both blocks get an explicit visibility because holders are recycled: a holder last
            // bound as a header would otherwise keep its header showing at a compact position.
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.commonLayout.setVisibility(View.GONE);

            Application context = ValdevelApp.instance;
            // Loads the thumbnail into the header image with the static application instance as
            // context and the app icon drawable in both drawable arguments.
            ImageUtils.loadImage(context, blog.getThumbnailPath(), null, false, holder.headerImage, R.drawable.ic_app, R.drawable.ic_app, null);
            holder.headerTitle.setText(blog.getTitle());
            // Creation time is formatted as day, full month name, year and 24-hour time.
            holder.headerDate.setText(DateUtils.formatMillis(blog.getCreatedAt(), "dd MMMM yyyy HH:mm"));
            holder.headerStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            // The style is applied even when the label is hidden, so its text and colours match
            // the bound record.
            setStatusStyle(holder.headerStatus, blog.getStatus());
        } else {
            holder.headerLayout.setVisibility(View.GONE);
            holder.commonLayout.setVisibility(View.VISIBLE);

            Application context = ValdevelApp.instance;
            ImageUtils.loadImage(context, blog.getThumbnailPath(), null, false, holder.blogImage, R.drawable.ic_app, R.drawable.ic_app, null);
            holder.blogTitle.setText(blog.getTitle());
            holder.blogDate.setText(DateUtils.formatMillis(blog.getCreatedAt(), "dd MMMM yyyy HH:mm"));
            holder.blogStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            setStatusStyle(holder.blogStatus, blog.getStatus());
        }

        // Tag and listener are reset on every bind so a recycled row carries the id and record of
        // its current item; setOnClickListener replaces the earlier listener.
        holder.root.setTag(StringUtils.concat("adapter blog ", blog.getId()));
        holder.root.setOnClickListener(new BlogClickListener(holder.root, this, blog));
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    /**
     * Any status other than ApiEndpoints.optionOne, including unknown codes, keeps the unpublish
     * label with black_2 text on a grey_3 tint; only a match switches to the publish label with
     * green_2 text on a green_5 tint.
     */
    public static void setStatusStyle(TextView textView, int status) {
        Application context = ValdevelApp.instance;
        String textStatus = context.getString(app.resources.StringResources.unpublish);
        int colorText = R.color.black_2;
        int colorTint = R.color.grey_3;

        if (status == ApiEndpoints.optionOne) {
            context = ValdevelApp.instance;
            textStatus = context.getString(app.resources.StringResources.publish);
            colorText = R.color.green_2;
            colorTint = R.color.green_5;
        }

        textView.setText(textStatus);

        context = ValdevelApp.instance;
        // Colour resource ids are resolved through ContextCompat into actual colours; setTextColor
        // reads its argument as a colour value, not a resource id.
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, colorText));

        context = ValdevelApp.instance;
        // The tint recolours the label's background drawable rather than replacing it.
        textView.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context, colorTint));
    }
}
