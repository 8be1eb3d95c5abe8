package blogform;

import android.view.View;

import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment;

/** The toolbar's back image: leaves the form. */
public final class ImageClickListener implements View.OnClickListener {
    public final CreateBlogFragment fragment;

    public ImageClickListener(View view, CreateBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateUp();
    }
}
