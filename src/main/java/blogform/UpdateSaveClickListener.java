package blogform;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.blog.create.UpdateBlogFragment;

import ui.LoadingIndicator;

/** Checks the form and sends it. */
public final class UpdateSaveClickListener implements View.OnClickListener {
    public final UpdateBlogFragment fragment;

    public UpdateSaveClickListener(View view, UpdateBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        UpdateBlogFragment.Companion.validateAndUpdate(fragment);
    }
}
