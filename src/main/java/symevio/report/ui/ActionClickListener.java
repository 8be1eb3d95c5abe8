/*
 * Click handler for a SymeVioReportFragment that runs the shared LoadingIndicator click step when
 * the clicked view has a Context and then asks the fragment to validate and submit.
 */
package symevio.report.ui;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment;

import ui.LoadingIndicator;

public final class ActionClickListener implements View.OnClickListener {
    public final SymeVioReportFragment fragment;

    public ActionClickListener(View view, SymeVioReportFragment symeVioReportFragment) {
        this.fragment = symeVioReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Runs even when the Context is null; only the indicator step is skipped then.
        this.fragment.validateAndSubmit();
    }
}
