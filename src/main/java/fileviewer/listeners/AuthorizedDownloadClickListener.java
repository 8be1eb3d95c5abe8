/*
 * Click handler that, when the view has a context, runs the LoadingIndicator click handling and
 * then starts the fragment's download of its filePath, passing "Authorization" as the header name
 * and authHeader as its value.
 */
package fileviewer.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;

import ui.LoadingIndicator;

public final class AuthorizedDownloadClickListener implements View.OnClickListener {
    public final FileViewerFragment fragment;

    /**
     * The view argument is not kept; only the fragment is stored.
     */
    public AuthorizedDownloadClickListener(View view, FileViewerFragment fileViewerFragment) {
        this.fragment = fileViewerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        FileViewerFragment fileViewerFragment = this.fragment;
        // filePath is passed as both the first and the second argument.
        fileViewerFragment.startDownload(fileViewerFragment.filePath, fileViewerFragment.filePath, "Authorization", fileViewerFragment.authHeader);
    }
}
