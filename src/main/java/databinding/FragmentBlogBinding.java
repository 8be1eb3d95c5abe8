package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_blog, the blog list (the refresh layout is the root). */
public final class FragmentBlogBinding implements ViewBinding {
    public final Button actionButton;
    public final ImageView emptyImage;
    public final LinearLayout emptyContainer;
    public final RelativeLayout listContainer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptySubtitle;
    public final TextView emptyTitle;

    public FragmentBlogBinding(Button actionButton, ImageView emptyImage, LinearLayout emptyContainer,
            RelativeLayout listContainer, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            TextView emptySubtitle, TextView emptyTitle) {
        this.actionButton = actionButton;
        this.emptyImage = emptyImage;
        this.emptyContainer = emptyContainer;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptySubtitle = emptySubtitle;
        this.emptyTitle = emptyTitle;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
