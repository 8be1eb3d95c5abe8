/*
 * Handles the cancel button of alert dialogs by calling dismiss on a dialog created from the
 * stored builder. Every mode takes the same path, so the mode value does not change the outcome.
 */
package app.garrodor;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final AlertDialog.Builder builder;

    public DialogDismissListener(AlertDialog.Builder k, int i) {
        this.mode = i;
        this.builder = k;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch(this.mode) {
            case 0:
                this.builder.create().dismiss();
                break;
            case 1:
                this.builder.create().dismiss();
                break;
            default:
                this.builder.create().dismiss();
        }
    }
}
