/*
 * Opens the add-MBLB calculation screen from the report screen through the fragment's
 * NavController, after the shared click feedback.
 */
package app.tornetra.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.MblbReportFragment;

import app.resources.ViewIds;
import ui.LoadingIndicator;

public final class NavigateToAddMblbClickListener implements View.OnClickListener {
    public final MblbReportFragment fragment;

    public NavigateToAddMblbClickListener(View view, MblbReportFragment mblbReportFragment) {
        this.fragment = mblbReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The destination id comes from ViewIds, and the call passes no arguments and no
        // navigation options.
        int i = ViewIds.addMblbCalculationFragment;
        MblbReportFragment mblbReportFragment = this.fragment;
        try {
            androidx.navigation.fragment.NavHostFragment.findNavController(mblbReportFragment).navigate(i, null, null);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
