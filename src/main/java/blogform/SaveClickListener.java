package blogform;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment;

import ui.LoadingIndicator;

/** Checks the form and sends it. */
public final class SaveClickListener implements View.OnClickListener {
    public final CreateBlogFragment fragment;

    public SaveClickListener(View view, CreateBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        CreateBlogFragment.Companion.validateAndSubmit(fragment);
    }
}
