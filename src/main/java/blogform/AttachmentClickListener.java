package blogform;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_utils.ui.blog.create.CreateBlogFragment;

import app.download.FileUtils;
import ui.LoadingIndicator;

/** Picks the post's image once storage access is granted (request code 124, answered in onRequestPermissionsResult). */
public final class AttachmentClickListener implements View.OnClickListener {
    public final CreateBlogFragment fragment;

    public AttachmentClickListener(View view, CreateBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        if (FileUtils.requestStoragePermissions(fragment, 124)) fragment.pickFilesWithPermission(true);
    }
}
