/*
 * Resets the MBLB report screen on a tap. After the click feedback, it clears the bound WelreTix
 * entry and then loads the tax objects again.
 */
package app.tornetra.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;

import ui.LoadingIndicator;

public final class MblbReportResetClickListener implements View.OnClickListener {
    public final MblbReportFragment fragment;

    public MblbReportResetClickListener(View view, MblbReportFragment mblbReportFragment) {
        this.fragment = mblbReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        MblbReportFragment mblbReportFragment = this.fragment;
        // The null binding comes before loadTaxObjects, so no earlier object is still bound when
        // the load starts.
        mblbReportFragment.bindWelreTix(null, false);
        // The user's MBLB tax objects are loaded again.
        mblbReportFragment.loadTaxObjects();
    }
}
