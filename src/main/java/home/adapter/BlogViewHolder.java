/*
 * Holds the views of one blog row, taken once from the binding so each bind needs no lookups.
 */
package home.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdevel.component_design.RasioImageView;
import com.valdevel.component_design.image.ImageViewRounded;

import databinding.ItemBlogBinding;

public final class BlogViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout root;
    /**
     * The header block and the compact block both exist in every row; BlogAdapter shows one and
     * hides the other by visibility.
     */
    public final RelativeLayout headerLayout;
    public final RasioImageView headerImage;
    public final TextView headerTitle, headerDate, headerStatus;
    public final LinearLayout commonLayout;
    public final ImageViewRounded blogImage;
    /**
     * blogStatus comes from the binding's tvStatus view, while the header block has its own status
     * view.
     */
    public final TextView blogTitle, blogDate, blogStatus;

    public BlogViewHolder(ItemBlogBinding binding) {
        super(binding.rootView);
        root = binding.rlRoot;
        headerLayout = binding.rlHeader;
        headerImage = binding.ivHeader;
        headerTitle = binding.tvHeaderTitle;
        headerDate = binding.tvHeaderDate;
        headerStatus = binding.tvHeaderStatus;
        commonLayout = binding.llCommon;
        blogImage = binding.ivBlog;
        blogTitle = binding.tvBlogTitle;
        blogDate = binding.tvBlogDate;
        blogStatus = binding.tvStatus;
    }
}
