/*
 * Reacts to a button on a dialog of the welneVan fragment, with mode choosing the action. Mode 0
 * hands the builder and the fragment to the fragment's own dialog click handler. Any other mode
 * closes the dialog and starts a status check. In that case the fragment subscribes to the view
 * model's status result first, with state handler 7 tied to the fragment's lifecycle. Only then is
 * the check coroutine launched for the fragment's request id, so the outcome reaches that handler.
 */
package app.welnevan;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanViewModel;

import kotlin.reflect.KProperty;

public final class PbbConfirmClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AlertDialog.Builder builder;
    public final WelneVanFragment fragment;

    public PbbConfirmClickListener(AlertDialog.Builder builder, WelneVanFragment welneVanFragment, int mode) {
        this.mode = mode;
        this.builder = builder;
        this.fragment = welneVanFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int currentMode = this.mode;
        WelneVanFragment welneVanFragment = this.fragment;
        AlertDialog.Builder builder = this.builder;
        switch (currentMode) {
            case 0:
                WelneVanFragment.handleDialogClick(builder, welneVanFragment);
                return;
            default:
                builder.create().dismiss();
                welneVanFragment.getViewModel().statusResult.observe(welneVanFragment, new WelneVanStateHandler(welneVanFragment, 7));
                WelneVanViewModel viewModel = welneVanFragment.getViewModel();
                long requestId = welneVanFragment.getRequestId();
                viewModel.getClass();
                viewModel.launchCoroutine(new CheckPbbStatusLambda(viewModel, requestId, null));
                return;
        }
    }
}
