package databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valdevel.component_design.RasioImageView;
import com.valdevel.component_design.image.ImageViewRounded;

/** The views of item_blog, one row of the blog list: a large header card and a compact row. */
public final class ItemBlogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageViewRounded ivBlog;
    public final RasioImageView ivHeader;
    public final LinearLayout llCommon;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlRoot;
    public final TextView tvBlogDate;
    public final TextView tvBlogTitle;
    public final TextView tvHeaderDate;
    public final TextView tvHeaderStatus;
    public final TextView tvHeaderTitle;
    public final TextView tvStatus;

    public ItemBlogBinding(RelativeLayout rootView, ImageViewRounded ivBlog, RasioImageView ivHeader,
            LinearLayout llCommon, RelativeLayout rlHeader, RelativeLayout rlRoot, TextView tvBlogDate,
            TextView tvBlogTitle, TextView tvHeaderDate, TextView tvHeaderStatus, TextView tvHeaderTitle,
            TextView tvStatus) {
        this.rootView = rootView;
        this.ivBlog = ivBlog;
        this.ivHeader = ivHeader;
        this.llCommon = llCommon;
        this.rlHeader = rlHeader;
        this.rlRoot = rlRoot;
        this.tvBlogDate = tvBlogDate;
        this.tvBlogTitle = tvBlogTitle;
        this.tvHeaderDate = tvHeaderDate;
        this.tvHeaderStatus = tvHeaderStatus;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvStatus = tvStatus;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
