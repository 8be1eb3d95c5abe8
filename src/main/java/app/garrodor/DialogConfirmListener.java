/*
 * Handles the confirm button of alert dialogs raised by three different fragments, picking the
 * action by mode. Mode 0 reloads a DetailMyRequestFragment's ticket data. Mode 1, set by the
 * ProfileFragment constructor, clears the database through the profile view model. Any other mode
 * validates and updates an UpdateBlogFragment. The fragment is stored as a BaseAppFragment and
 * cast per mode, so a mode paired with the wrong fragment type throws ClassCastException.
 */
package app.garrodor;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.profile.handlers.ClearDatabaseLauncherKt;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;
import com.valdevel.feature_user.ui.profile.ProfileFragment;
import com.valdevel.feature_user.ui.profile.ProfileViewModel;
import com.valdevel.feature_utils.ui.blog.create.UpdateBlogFragment;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final AlertDialog.Builder builder;

    public final BaseAppFragment fragment;

    public DialogConfirmListener(AlertDialog.Builder k, ProfileFragment f) {
        this.mode = 1;
        this.builder = k;
        this.fragment = f;
    }

    public DialogConfirmListener(BaseAppFragment f, AlertDialog.Builder k, int i) {
        this.mode = i;
        this.fragment = f;
        this.builder = k;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        switch(this.mode) {
            case 0:
                DetailMyRequestFragment.loadTicketData((DetailMyRequestFragment) this.fragment);
                this.builder.create().dismiss();
                break;
            case 1:
                // In this mode the dismiss comes before the action, while the other modes act
                // first.
                this.builder.create().dismiss();
                final ProfileViewModel viewModel = ((ProfileFragment) this.fragment).getViewModel();
                ClearDatabaseLauncherKt.clearDatabase(viewModel);
                break;
            default:
                UpdateBlogFragment.Companion.validateAndUpdate((UpdateBlogFragment) this.fragment);
                this.builder.create().dismiss();
        }
    }
}
