/*
 * Retries loading on the MBLB report screen. It clears the redirected-home and missing-area flags,
 * marks the fragment as navigating, resets the screen and asks for the operational hours again.
 */
package app.tornetra.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;

import ui.LoadingIndicator;

public final class ReloadClickListener implements View.OnClickListener {
    public final MblbReportFragment fragment;

    public ReloadClickListener(View view, MblbReportFragment mblbReportFragment) {
        this.fragment = mblbReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final MblbReportFragment mblbReportFragment = this.fragment;
        // With both flags cleared, a later tap on the toggle button resets the screen rather than
        // navigating up.
        mblbReportFragment.setRedirectedHome(false);
        mblbReportFragment.setAreaMissing(false);
        mblbReportFragment.isNavigating = true;
        mblbReportFragment.resetActivity();
        // getValue() resolves the lazily held object, then loadHours runs with the fragment's
        // passedId.
        mblbReportFragment.operationalHourLazy.getValue().loadHours(mblbReportFragment.passedId);
    }
}
