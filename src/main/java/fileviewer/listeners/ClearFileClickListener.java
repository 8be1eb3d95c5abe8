/*
 * Click handler that, after the LoadingIndicator click handling, drops the fragment's uploaded
 * file and shows the upload UI again.
 */
package fileviewer.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;

import ui.LoadingIndicator;

public final class ClearFileClickListener implements View.OnClickListener {
    public final FileViewerFragment fragment;

    public ClearFileClickListener(View view, FileViewerFragment fileViewerFragment) {
        this.fragment = fileViewerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        FileViewerFragment fileViewerFragment = this.fragment;
        // Clearing the path before showUploadFixUi matters for FilePreviewClickListener: with a
        // null path, its next click opens the file picker instead of the media viewer.
        fileViewerFragment.uploadedFilePath = null;
        fileViewerFragment.showUploadFixUi();
    }
}
