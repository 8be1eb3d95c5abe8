/*
 * Handles a click on the profile's logout control by asking the user to confirm in a modal dialog.
 * The fragment supplies the context, the strings and the confirm handler, so it must be attached
 * when the click arrives.
 */
package app.profile.handlers;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.garrodor.DialogConfirmListener;
import app.garrodor.DialogDismissListener;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.profile.ProfileFragment;

import ui.LoadingIndicator;

public final class LogoutClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public LogoutClickListener(View view, ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // handleClick runs only when the clicked view has a Context; the dialog is built whether
        // or not it does.
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        // requireContext throws IllegalStateException if the fragment is not attached to a context
        // at click time.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle(fragment.getResources().getString(app.resources.StringResources.alert));
        builder.setMessage(fragment.getResources().getString(app.resources.StringResources.logout_message));
        // Together with setCanceledOnTouchOutside(false), the user can close the dialog only
        // through the Yes or No button.
        builder.setCancelable(false);
        // DialogConfirmListener gets both the builder and the fragment; DialogDismissListener gets
        // the builder and the constant 1.
        builder.setPositiveButton(fragment.getResources().getString(app.resources.StringResources.yes), new DialogConfirmListener(builder, fragment));
        builder.setNegativeButton(fragment.getResources().getString(app.resources.StringResources.no), new DialogDismissListener(builder, 1));
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
