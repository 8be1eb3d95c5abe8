/*
 * Click handler that, after the LoadingIndicator click handling, starts a download of the
 * attachment's template file. The download name is built from a localized template label and the
 * attachment's type name.
 */
package fileviewer.listeners;

import text.StringUtils;


import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;

import ui.LoadingIndicator;

public final class TemplateClickListener implements View.OnClickListener {
    public final FileViewerFragment fragment;

    public TemplateClickListener(View view, FileViewerFragment fileViewerFragment) {
        this.fragment = fileViewerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        ValdevelApp.Companion.getClass();
        // The label is read from the app-wide context, not the view's, so it comes from the
        // application's resources.
        Context appContext = ValdevelApp.appContext;
        String string = appContext.getString(app.resources.StringResources.template);
        FileViewerFragment fileViewerFragment = this.fragment;
        // Passes the template string, a space and the attachment's type name to StringUtils.concat
        // for the name, the template file path as the source, and null for both the header name
        // and value, so no auth header is sent.
        fileViewerFragment.startDownload(StringUtils.concat(string, " ", fileViewerFragment.attachmentDao.getTypeName()), fileViewerFragment.attachmentDao.getTemplateFilePath(), null, null);
    }
}
