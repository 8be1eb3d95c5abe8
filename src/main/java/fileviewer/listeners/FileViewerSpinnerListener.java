/*
 * Spinner listener that shows, hides and relabels the file viewer's submit button, footer, footer
 * note and upload container to match the selected position. kind picks one of two mappings from
 * position to layout. Each mapping reads the views through getBinding() at selection time, so the
 * fragment's binding must exist when a selection event arrives.
 */
package fileviewer.listeners;

import android.view.View;
import android.widget.AdapterView;


import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;

public final class FileViewerSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 picks the two-position reject/approve mapping; any other value picks the three-way mapping
     * that adds revision.
     */
    public final int kind;
    public final FileViewerFragment fragment;

    public FileViewerSpinnerListener(FileViewerFragment fileViewerFragment, int kind) {
        this.kind = kind;
        this.fragment = fileViewerFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        int kind = this.kind;
        FileViewerFragment fileViewerFragment = this.fragment;
        switch (kind) {
            case 0:
                // Position 0: submit labelled reject, with the footer and footer note shown.
                if (i == 0) {
                    var companion = FileViewerFragment.Companion;
                    fileViewerFragment.getBinding().btnSubmit.setVisibility(View.VISIBLE);
                    fileViewerFragment.getBinding().btnSubmit.setText(fileViewerFragment.getString(app.resources.StringResources.reject));
                    fileViewerFragment.getBinding().layoutFooter.setVisibility(View.VISIBLE);
                    fileViewerFragment.getBinding().layoutFooterNote.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    var companion2 = FileViewerFragment.Companion;
                    fileViewerFragment.getBinding().btnSubmit.setVisibility(View.VISIBLE);
                    fileViewerFragment.getBinding().btnSubmit.setText(fileViewerFragment.getString(app.resources.StringResources.approve));
                    fileViewerFragment.getBinding().layoutFooter.setVisibility(View.GONE);
                    fileViewerFragment.getBinding().layoutFooterNote.setVisibility(View.GONE);
                }
                // Positions other than 0 and 1 leave every view as it was.
                break;
            default:
                // Position 0 hides every action view, including the upload container, so nothing
                // can be submitted.
                if (i == 0) {
                    var companion3 = FileViewerFragment.Companion;
                    fileViewerFragment.getBinding().btnSubmit.setVisibility(View.GONE);
                    fileViewerFragment.getBinding().layoutFooter.setVisibility(View.GONE);
                    fileViewerFragment.getBinding().layoutFooterNote.setVisibility(View.GONE);
                    fileViewerFragment.getBinding().layoutUpload.layoutUploadContainer.setVisibility(View.GONE);
                } else if (i != 1) {
                    var companion4 = FileViewerFragment.Companion;
                    fileViewerFragment.getBinding().btnSubmit.setVisibility(View.VISIBLE);
                    fileViewerFragment.getBinding().btnSubmit.setText(fileViewerFragment.getString(app.resources.StringResources.revision));
                    fileViewerFragment.getBinding().layoutFooter.setVisibility(View.GONE);
                    fileViewerFragment.getBinding().layoutFooterNote.setVisibility(View.GONE);
                    fileViewerFragment.showUploadFixUi();
                } else {
                    // Position 1 gives the same reject layout as in kind 0 but also hides the
                    // upload container, so a switch from the revision position does not leave it
                    // shown.
                    var companion5 = FileViewerFragment.Companion;
                    fileViewerFragment.getBinding().btnSubmit.setVisibility(View.VISIBLE);
                    fileViewerFragment.getBinding().btnSubmit.setText(fileViewerFragment.getString(app.resources.StringResources.reject));
                    fileViewerFragment.getBinding().layoutFooter.setVisibility(View.VISIBLE);
                    fileViewerFragment.getBinding().layoutFooterNote.setVisibility(View.VISIBLE);
                    fileViewerFragment.getBinding().layoutUpload.layoutUploadContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
