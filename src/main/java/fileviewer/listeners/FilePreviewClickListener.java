/*
 * Click handler for the file slot: after the LoadingIndicator click handling, it opens the file
 * picker when nothing has been uploaded yet, or else shows the uploaded file in the fragment's
 * media viewer.
 */
package fileviewer.listeners;

import android.text.TextUtils;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;

import ui.LoadingIndicator;

public final class FilePreviewClickListener implements View.OnClickListener {
    public final FileViewerFragment fragment;

    public FilePreviewClickListener(View view, FileViewerFragment fileViewerFragment) {
        this.fragment = fileViewerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        FileViewerFragment fileViewerFragment = this.fragment;
        // TextUtils.isEmpty is true for both null and "", so a path cleared by
        // ClearFileClickListener leads back to the picker.
        if (TextUtils.isEmpty(fileViewerFragment.uploadedFilePath)) {
            fileViewerFragment.openFilePicker();
            return;
        }
        String str = fileViewerFragment.uploadedFilePath;
        // The same path is passed as the first and the second argument; the rest are 0 and nulls.
        fileViewerFragment.showMediaViewer(str, str, 0, null, null, null);
    }
}
