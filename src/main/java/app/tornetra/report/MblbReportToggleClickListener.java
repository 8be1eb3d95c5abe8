/*
 * Picks what a tap does on the MBLB report screen. It resets the screen unless the fragment was
 * redirected home or has its area missing; in either of those cases it navigates up.
 */
package app.tornetra.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;

import ui.LoadingIndicator;

public final class MblbReportToggleClickListener implements View.OnClickListener {
    public final MblbReportFragment fragment;

    public MblbReportToggleClickListener(View view, MblbReportFragment mblbReportFragment) {
        this.fragment = mblbReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final MblbReportFragment mblbReportFragment = this.fragment;
        // Both flags false leads to resetActivity, and either flag true leaves the screen.
        // ReloadClickListener clears both flags, so a tap after a reload resets.
        if (!mblbReportFragment.isRedirectedHome() && !mblbReportFragment.isAreaMissing()) {
            mblbReportFragment.resetActivity();
        } else {
            mblbReportFragment.navigateUp();
        }
    }
}
