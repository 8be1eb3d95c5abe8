/*
 * Asks the user to confirm cancelling the queue of the ticket shown in the detail fragment. A
 * click builds an alert dialog from the fragment's context and strings. Its positive button hands
 * the fragment to DialogConfirmListener in mode 0, which reloads the ticket data. Its negative
 * button uses DialogDismissListener in mode 0.
 */
package app.garrodor;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;


import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import ui.LoadingIndicator;

/**
 * Class to handle click if cancel queue button is clicked
 */
public final class CancelQueueClickListener implements View.OnClickListener {

    public final DetailMyRequestFragment fragment;

    public CancelQueueClickListener(View v, DetailMyRequestFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        final DetailMyRequestFragment fragOut = this.fragment;

        AlertDialog.Builder builder = new AlertDialog.Builder(fragOut.requireContext());
        builder.setMessage(fragOut.getString(app.resources.StringResources.cancel_queue_question));
        builder.setCancelable(true);
        builder.setPositiveButton(fragOut.getString(app.resources.StringResources.yes),
                new DialogConfirmListener(fragOut, builder, 0));
        builder.setNegativeButton(fragOut.getString(app.resources.StringResources.no),
                new DialogDismissListener(builder, 0));

        // Back can still cancel the dialog because of setCancelable(true), but a tap outside the
        // dialog does not close it.
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
