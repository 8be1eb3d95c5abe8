/*
 * Handles a click for one of two modes: mode 0 dismisses the given dialog, and mode 1 opens a
 * Yes/No confirmation built from the fragment's strings. In mode 1 the Yes button goes to a
 * DialogButtonListener of kind 0, which runs onConfirm and then dismisses the original dialog, and
 * the No button goes to a DialogDismissListener.
 */
package app.fragment.actions;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;

import com.valdevel.component_base_feature.BaseAppFragment;

import app.resources.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * mode 0 = dismiss the dialog; mode 1 = ask to confirm deleting the attachment.
 */
public final class DeleteAttachmentClickListener implements android.view.View.OnClickListener
{
    /**
     * Fixed at construction; a value other than 0 or 1 makes onClick do nothing.
     */
    public final int mode;

    public final BaseAppFragment fragment;
    public final AlertDialog dialog;
    public final Function0<Unit> onConfirm;

    public DeleteAttachmentClickListener(int mode, BaseAppFragment fragment,
                                         AlertDialog dialog, Function0<Unit> onConfirm)
    {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(View v)
    {
        BaseAppFragment.Companion companion = BaseAppFragment.Companion;
        switch (mode)
        {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch must only run while the fragment is on screen.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireContext());
                dialogBuilder.setTitle(fragment.getString(StringResources.alert));
                String message = fragment.getString(StringResources.delete_attachment);
                dialogBuilder.setMessage(message);
                // Together with setCanceledOnTouchOutside(false) below, back presses and outside
                // taps cannot close the prompt; only the Yes or No button ends it.
                dialogBuilder.setCancelable(false);
                // The original dialog is handed on so that confirming closes it as well, after
                // onConfirm has run.
                dialogBuilder.setPositiveButton(fragment.getString(StringResources.yes), new DialogButtonListener(onConfirm, dialogBuilder, dialog));
                dialogBuilder.setNegativeButton(fragment.getString(StringResources.no), new DialogDismissListener(dialogBuilder, 0));
                Dialog alertDialog = dialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;
            default:
                break;
        }
    }
}
