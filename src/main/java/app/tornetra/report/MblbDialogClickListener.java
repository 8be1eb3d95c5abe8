/*
 * Answers a button in a dialog on the MBLB report screen with one of three actions, chosen by an
 * actionType fixed at construction. Each instance keeps the builder the dialog came from and the
 * report fragment the action runs on.
 */
package app.tornetra.report;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;


public final class MblbDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set by whoever builds the dialog; the switch in onClick gives the meaning of each value.
     */
    public final int actionType;
    public final AlertDialog.Builder dialog;
    public final MblbReportFragment fragment;

    public MblbDialogClickListener(AlertDialog.Builder dialog, MblbReportFragment mblbReportFragment, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.fragment = mblbReportFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // actionType 0 dismisses and exits, 1 deletes the draft, any other value saves it.
        switch (this.actionType) {
            case 0:
                AlertDialog.Builder exitDialog = this.dialog;
                // Exiting is left entirely to the companion, which gets the builder so it can
                // close the dialog itself.
                MblbReportFragment.Companion.dismissAndExit(exitDialog, this.fragment);
                return;
            case 1:
                // Here and in the save branch, the dialog is dismissed before the fragment's draft
                // method runs.
                this.dialog.create().dismiss();
                this.fragment.deleteDraft();
                return;
            default:
                AlertDialog.Builder submitDialog = this.dialog;
                submitDialog.create().dismiss();
                this.fragment.saveDraft();
                return;
        }
    }
}
