/*
 * Handles the confirm tap on the file viewer screen by checking the input that the fragment's
 * current mode requires and sending a JSON result back. The fragment's passId picks the mode (2, 3
 * or 4); in modes 2 and 4 the selected position of the verification spinner picks the action. Each
 * accepted path serializes a FileViewerResultDomainDao with Gson, stores it through the fragment
 * under FileViewerFragment.resultKey and then navigates up. Missing input instead sets a mandatory
 * error on the note field or the attachment label, and the user stays on the screen. In mode 3,
 * for another officer's file, a confirmation dialog is shown instead.
 */
package fileviewer.listeners;


import app.fragment.actions.DialogDismissListener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.id.valdevel.domain_garrodor.data.FileViewerResultDomainDao;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.fileViewer.FileViewerFragment;


import ui.LoadingIndicator;

public final class FileViewerClickListener implements View.OnClickListener {
    /**
     * Every click reads this fragment's binding, passId, attachmentDao and uploadedFilePath, and
     * the result goes back through it; the listener keeps no other state.
     */
    public final FileViewerFragment fragment;

    public FileViewerClickListener(View view, FileViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // LoadingIndicator is only called when the view has a context, but the checks below run
        // either way.
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        // In mode 2, spinner position 1 needs a note and position 2 needs an uploaded file; any
        // other position does nothing.
        if (fragment.passId == 2) {
            if (fragment.getBinding().spinnerVerification.getSelectedItemPosition() == 1) {
                // Clearing the error first removes an old mandatory marker once the field is
                // filled, and an empty field gets the marker again just below.
                fragment.getBinding().etNote.setError(null);
                if (TextUtils.isEmpty(fragment.getBinding().etNote.getText())) {
                    fragment.getBinding().etNote.setError(fragment.getString(app.resources.StringResources.mandatory));
                } else {
                    // For example, with passId 2 and the note "ok", the DAO gets 2, the
                    // attachment, "ok", a null revision path and a trailing 1.
                    fragment.setResult(ValdevelApp.getGson().toJson(new FileViewerResultDomainDao(fragment.passId, fragment.attachmentDao, fragment.getBinding().etNote.getText().toString(), null, 1)), FileViewerFragment.resultKey);
                    // The result is stored before navigating up, so it is already set when the
                    // screen closes.
                    fragment.navigateUp();
                }
            } else if (fragment.getBinding().spinnerVerification.getSelectedItemPosition() == 2) {
                fragment.getBinding().layoutUpload.tvAttachLabel.setError(null);

                if (TextUtils.isEmpty(fragment.uploadedFilePath)) {
                    fragment.getBinding().layoutUpload.tvAttachLabel.setError(fragment.getString(app.resources.StringResources.mandatory));
                } else {
                    FileViewerResultDomainDao dao = new FileViewerResultDomainDao();
                    // Action type 3 is set here even though passId is 2, so an upload in this mode
                    // is reported with the same action type as a mode 3 upload.
                    dao.setActionType(3);
                    dao.setAttachmentDomainDao(fragment.attachmentDao);
                    dao.setRevisionPath(fragment.uploadedFilePath);

                    fragment.setResult(ValdevelApp.getGson().toJson(dao), FileViewerFragment.resultKey);
                    fragment.navigateUp();
                }
            }
        } else if (fragment.passId == 3) {
            if (fragment.isOtherOfficerFile()) {
                if (fragment.passId == 3) {
                    // Ask for confirmation before cancelling the rejection
                    AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.requireContext());
                    dialog.setTitle(fragment.getResources().getString(app.resources.StringResources.alert));

                    dialog.setMessage(fragment.getString(app.resources.StringResources.cancel_reject_question));
                    // Both the back cancel and, below, the touch-outside cancel are turned off, so
                    // only the two buttons close the dialog.
                    dialog.setCancelable(false);

                    // Choosing yes passes control to DialogClickListener with 0, the builder and
                    // the fragment; this listener sets no result on this path.
                    dialog.setPositiveButton(fragment.getResources().getString(app.resources.StringResources.yes), new DialogClickListener(0, dialog, fragment));
                    dialog.setNegativeButton(fragment.getResources().getString(app.resources.StringResources.cancel), new DialogDismissListener(dialog, 4));

                    Dialog showDialog = dialog.create();
                    showDialog.setCanceledOnTouchOutside(false);
                    showDialog.show();
                }
            } else {
                fragment.getBinding().layoutUpload.tvAttachLabel.setError(null);

                if (TextUtils.isEmpty(fragment.uploadedFilePath)) {
                    fragment.getBinding().layoutUpload.tvAttachLabel.setError(fragment.getString(app.resources.StringResources.mandatory));
                } else {
                    FileViewerResultDomainDao dao = new FileViewerResultDomainDao();
                    // Here the action type is passId itself, which is always 3 in this branch.
                    dao.setActionType(fragment.passId);
                    dao.setAttachmentDomainDao(fragment.attachmentDao);
                    dao.setRevisionPath(fragment.uploadedFilePath);

                    fragment.setResult(ValdevelApp.getGson().toJson(dao), FileViewerFragment.resultKey);
                    fragment.navigateUp();
                }
            }
        } else if (fragment.passId == 4) {
            // In mode 4, position 0 needs a note and sends a trailing 1, while position 1 needs no
            // input and sends a trailing 0.
            if (fragment.getBinding().spinnerVerification.getSelectedItemPosition() == 0) {
                fragment.getBinding().etNote.setError(null);
                if (TextUtils.isEmpty(fragment.getBinding().etNote.getText())) {
                    fragment.getBinding().etNote.setError(fragment.getString(app.resources.StringResources.mandatory));
                } else {
                    fragment.setResult(ValdevelApp.getGson().toJson(new FileViewerResultDomainDao(fragment.passId, fragment.attachmentDao, fragment.getBinding().etNote.getText().toString(), null, 1)), FileViewerFragment.resultKey);
                    fragment.navigateUp();
                }
            } else if (fragment.getBinding().spinnerVerification.getSelectedItemPosition() == 1) {
                // Nothing is checked for this choice, so it returns at once with a null note and a
                // null revision path.
                fragment.setResult(ValdevelApp.getGson().toJson(new FileViewerResultDomainDao(fragment.passId, fragment.attachmentDao, null, null, 0)), FileViewerFragment.resultKey);
                fragment.navigateUp();
            }
        }
    }
}
