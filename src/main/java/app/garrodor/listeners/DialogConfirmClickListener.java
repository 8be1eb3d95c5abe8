/*
 * Dialog button handler shared by two dialogs and chosen by kind: kind 0 closes the dialog and
 * goes back, and any other kind closes it and starts the request confirmation. Both paths first
 * create an AlertDialog from the stored builder and dismiss it; the which argument is ignored.
 */
package app.garrodor.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.feature_garrodor.ui.create.CreateMyRequestViewModel;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import createrequest.RequestConfirmationLambda;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AlertDialog.Builder dialogBuilder;
    public final CreateMyRequestFragment fragment;

    public DialogConfirmClickListener(AlertDialog.Builder builder, CreateMyRequestFragment createMyRequestFragment, int kind) {
        this.kind = kind;
        this.dialogBuilder = builder;
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        CreateMyRequestFragment createMyRequestFragment = this.fragment;
        AlertDialog.Builder builder = this.dialogBuilder;
        switch (kind) {
            case 0:
                AlertDialog alertDialog = builder.create();
                alertDialog.dismiss();
                createMyRequestFragment.goBack();
                return;
            default:
                AlertDialog alertDialog2 = builder.create();
                alertDialog2.dismiss();
                // The upload error observer, tagged 7, is attached before the coroutine is
                // launched, so the handler is already registered when the confirmation runs.
                createMyRequestFragment.getCreateViewModel().getUploadErrorLive().observeOnce(createMyRequestFragment, new CreateMyRequestStateHandler(createMyRequestFragment, 7));
                CreateMyRequestViewModel viewModel = createMyRequestFragment.getCreateViewModel();
                long draftId = createMyRequestFragment.getDraftId();
                // RequestConfirmationLambda receives the draft id read from the fragment and the
                // same view model instance that launches it.
                viewModel.launchCoroutine(new RequestConfirmationLambda(draftId, viewModel, null));
                return;
        }
    }
}
