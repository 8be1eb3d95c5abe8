package blogform;

import android.view.View;

import com.valdevel.feature_utils.ui.blog.create.UpdateBlogFragment;

/** The toolbar's back image: leaves the form. */
public final class UpdateImageClickListener implements View.OnClickListener {
    public final UpdateBlogFragment fragment;

    public UpdateImageClickListener(View view, UpdateBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateUp();
    }
}
