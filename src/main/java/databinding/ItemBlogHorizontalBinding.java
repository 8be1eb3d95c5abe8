package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** The views of item_blog_horizontal, a news card of the home screen (the card is the root). */
public final class ItemBlogHorizontalBinding implements ViewBinding {
    public final CardView rootView;
    public final CardView cvBlog;
    public final ImageView ivBlog;
    public final TextView tvBlogDate;
    public final TextView tvBlogTitle;

    public ItemBlogHorizontalBinding(CardView rootView, CardView cvBlog, ImageView ivBlog,
            TextView tvBlogDate, TextView tvBlogTitle) {
        this.rootView = rootView;
        this.cvBlog = cvBlog;
        this.ivBlog = ivBlog;
        this.tvBlogDate = tvBlogDate;
        this.tvBlogTitle = tvBlogTitle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
