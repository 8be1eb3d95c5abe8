/*
 * Click handler on SymeVioReportFragment that, after the LoadingIndicator click step, either
 * resets the activity or navigates up, depending on two flags read from the fragment.
 */
package symevio.report.ui;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment;

import ui.LoadingIndicator;

public final class ToggleClickListener implements View.OnClickListener {
    public final SymeVioReportFragment fragment;

    public ToggleClickListener(View view, SymeVioReportFragment symeVioReportFragment) {
        this.fragment = symeVioReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        SymeVioReportFragment symeVioReportFragment = this.fragment;
        // resetActivity runs only when isFromHome and isLocalGovtMissing are both false; if either
        // is true, for example a screen opened from home, the fragment navigates up instead.
        if (!symeVioReportFragment.isFromHome() && !symeVioReportFragment.isLocalGovtMissing()) {
            symeVioReportFragment.resetActivity();
        } else {
            symeVioReportFragment.navigateUp();
        }
    }
}
