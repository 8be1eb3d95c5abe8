/*
 * Back or close handler for the report verification screen. After passing the click to
 * LoadingIndicator.handleClick when the view has a context, it navigates up if the fragment has a
 * previous or parent screen and otherwise calls resetActivity.
 */
package app.verification;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment;

import ui.LoadingIndicator;

public final class VerifyReportClickListener implements View.OnClickListener {
    public final VerificationSolmeDorReportFragment fragment;

    public VerifyReportClickListener(View view, VerificationSolmeDorReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        // resetActivity runs only when both flags are false; if either one is true, navigateUp
        // runs instead.
        if (!this.fragment.getHasPreviousScreen() && !this.fragment.getHasParentScreen()) {

            this.fragment.resetActivity();
        } else {
            this.fragment.navigateUp();
        }
    }
}
