/*
 * Sends the MBLB report when its back button is tapped, after the shared click feedback, which
 * runs only for a view with a context.
 */
package app.tornetra.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;

import ui.LoadingIndicator;

public final class MblbReportBackClickListener implements View.OnClickListener {
    public final MblbReportFragment fragment;

    public MblbReportBackClickListener(View view, MblbReportFragment mblbReportFragment) {
        this.fragment = mblbReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // MblbReportActionClickListener makes this same call, so both buttons submit the report.
        MblbReportFragment.Companion.submitReport(this.fragment);
    }
}
