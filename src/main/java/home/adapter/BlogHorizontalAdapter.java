/*
 * Turns a list of blog records into fixed-width cards for a horizontal list. onCreateViewHolder
 * inflates the card layout, checks its required children and wraps them in a
 * BlogHorizontalViewHolder. onBindViewHolder sets the card's width and edge-aware margins, fills
 * thumbnail, title and date, and attaches a BlogHorizontalClickListener that navigates through the
 * adapter's fragment.
 */
package home.adapter;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_utils.data.BlogDomainDao;

import databinding.ItemBlogHorizontalBinding;
import app.download.DateUtils;
import app.ui.DimensionUtils;
import id.fendador.bitung.R;


import app.image.ImageUtils;
import java.util.List;

public final class BlogHorizontalAdapter extends RecyclerView.Adapter {

    public final List blogs;
    public final androidx.fragment.app.Fragment fragment;
    /**
     * Written straight into LayoutParams.width on each bind, so it is a pixel size or a
     * LayoutParams constant.
     */
    public final int itemWidth;

    public BlogHorizontalAdapter(androidx.fragment.app.Fragment fragment, List<BlogDomainDao> blogs, int itemWidth) {
        this.fragment = fragment;
        this.blogs = blogs;
        this.itemWidth = itemWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(app.ui.layout.LayoutIds.item_blog_horizontal, parent, false);
        // The inflated root must be a CardView; it serves as both the binding's root and its card.
        CardView card = (CardView) view;

        // Each required child view is looked up in turn; the id of the first missing one is reported
        int viewId = app.resources.ViewIds.iv_blog;
        ImageView ivBlog = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (ivBlog != null) {
            viewId = app.resources.ViewIds.tv_blog_date;
            TextView tvBlogDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (tvBlogDate != null) {
                viewId = app.resources.ViewIds.tv_blog_title;
                TextView tvBlogTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (tvBlogTitle != null) {
                    ItemBlogHorizontalBinding binding = new ItemBlogHorizontalBinding(card, card, ivBlog, tvBlogDate, tvBlogTitle);
                    return new BlogHorizontalViewHolder(binding);
                }
            }
        }
        // Only reached after a failed lookup, with viewId naming the child that was missing.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BlogHorizontalViewHolder holder = (BlogHorizontalViewHolder) viewHolder;
        BlogDomainDao blog = (BlogDomainDao) blogs.get(position);

        ViewGroup.LayoutParams layoutParams = holder.card.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.card.setLayoutParams(layoutParams);

        // The cast holds because RecyclerView's own LayoutParams extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        int standardMargin = DimensionUtils.dpToPx(16);
        int reducedMargin = DimensionUtils.dpToPx(4);

        // Outer edges get 16dp and inner edges 4dp, so adjacent cards sit 8dp apart while the
        // first and last keep 16dp from the list edge; in a one-item list position 0 matches first
        // and gets 16dp left and 4dp right.
        if (position == 0) {
            marginParams.leftMargin = standardMargin;
            marginParams.rightMargin = reducedMargin;
        } else if (position == blogs.size() - 1) {
            marginParams.leftMargin = reducedMargin;
            marginParams.rightMargin = standardMargin;
        } else {
            marginParams.leftMargin = reducedMargin;
            marginParams.rightMargin = reducedMargin;
        }

        // The margins were changed on the same params object after the first set, so it is set
        // again to request a layout with the new margins.
        holder.card.setLayoutParams(layoutParams);

        Application context = ValdevelApp.instance;
        ImageUtils.loadImage(context, blog.getThumbnailPath(), null, false, holder.image, R.drawable.ic_app, R.drawable.ic_app, null);
        holder.title.setText(blog.getTitle());
        holder.date.setText(DateUtils.formatMillis(blog.getCreatedAt(), "dd MMMM yyyy HH:mm"));

        // Tag and listener are replaced on every bind, so a recycled card carries its current
        // record; an id of 42 gives the tag adapter blog 42.
        holder.card.setTag("adapter blog "+blog.getId());
        holder.card.setOnClickListener(new BlogHorizontalClickListener(holder.card, this, blog));
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }
}
