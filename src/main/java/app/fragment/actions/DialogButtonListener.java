/*
 * Handles a button press on an AlertDialog for one of four cases chosen by kind. Kind 0 runs a
 * confirm callback and then dismisses a dialog built from the stored builder and the dialog passed
 * in; the other kinds hand a string to one of three detail fragments and then dismiss a dialog
 * built from the builder. The fields are typed Object and are cast back in onClick, so the
 * fragment type must match the kind.
 */
package app.fragment.actions;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;
import com.valdevel.feature_garrodor.ui.group.GroupDetailFragment;
import com.valdevel.feature_garrodor.ui.privaRa.PrivaRaDetailFragment;

import app.group.GroupDetailNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * mode 0 = run the confirm action; 1, 2 and other modes pass the text to the
 * detail fragment and dismiss the dialog.
 */
public final class DialogButtonListener implements android.content.DialogInterface.OnClickListener
{
    /**
     * The first constructor always sets 0; the second copies mode unchanged, so negative or large
     * values also reach the default branch.
     */
    public final int kind;
    /**
     * Holds either the confirm callback for kind 0 or the detail fragment for every other kind.
     */
    public final Object target;
    /**
     * Holds the dialog to close for kind 0, or for other kinds the string passed to the fragment's
     * setter.
     */
    public final Object argument;
    public final AlertDialog.Builder dialogBuilder;

    public DialogButtonListener(Function0<Unit> onConfirm, AlertDialog.Builder dialogBuilder, AlertDialog dialog)
    {
        this.kind = 0;
        this.target = onConfirm;
        this.dialogBuilder = dialogBuilder;
        this.argument = dialog;
    }

    /**
     * mode picks the fragment type: 1 is DetailMyRequestFragment, 2 is GroupDetailFragment and any
     * other value is PrivaRaDetailFragment. Passing 0 routes to the confirm branch, where the
     * casts to Function0 and AlertDialog fail.
     */
    public DialogButtonListener(BaseAppFragment fragment, String arg, AlertDialog.Builder dialogBuilder, int mode)
    {
        this.kind = mode;
        this.target = fragment;
        this.argument = arg;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (kind)
        {
            case 0:
            {
                // onConfirm runs before either dismiss, so if it throws, neither dismiss call is
                // reached.
                Function0<Unit> onConfirm = (Function0<Unit>) target;
                AppCompatDialog dialogHost = (AlertDialog) argument;
                BaseAppFragment.Companion companion = BaseAppFragment.Companion;
                onConfirm.invoke();
                dialogBuilder.create().dismiss();
                // Closing the dialog passed in also closes the screen the confirmation was opened
                // from, not just the prompt.
                dialogHost.dismiss();
                break;
            }
            case 1:
            {
                // target must be a DetailMyRequestFragment for kind 1; any other fragment type
                // throws ClassCastException here.
                DetailMyRequestFragment fragment = (DetailMyRequestFragment) target;
                String link = (String) argument;
                DetailMyRequestFragment.Companion companion = DetailMyRequestFragment.Companion;
                fragment.applyUserCredentials(link);
                dialogBuilder.create().dismiss();
                break;
            }
            case 2:
            {
                // For kind 2 the string goes to setDownloadUrl, and target must be a
                // GroupDetailFragment.
                GroupDetailFragment fragment = (GroupDetailFragment) target;
                String link = (String) argument;
                GroupDetailNavigator companion = GroupDetailFragment.Companion;
                fragment.setDownloadUrl(link);
                dialogBuilder.create().dismiss();
                break;
            }
            // Catches every kind except 0, 1 and 2; target must then be a PrivaRaDetailFragment or
            // the cast throws.
            default:
            {
                PrivaRaDetailFragment fragment = (PrivaRaDetailFragment) target;
                String link = (String) argument;
                PrivaRaDetailFragment.Companion companion = PrivaRaDetailFragment.Companion;
                fragment.setSourcePath(link);
                dialogBuilder.create().dismiss();
                break;
            }
        }
    }
}
