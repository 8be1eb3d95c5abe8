/*
 * Click handler for SymeVioReportFragment that runs the shared LoadingIndicator click step when
 * the view has a Context and then calls sendReport, the same method
 * WaterMeterItemListener.onRefresh calls.
 */
package symevio.report.ui;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment;

import ui.LoadingIndicator;

public final class ResetClickListener implements View.OnClickListener {
    public final SymeVioReportFragment fragment;

    public ResetClickListener(View view, SymeVioReportFragment symeVioReportFragment) {
        this.fragment = symeVioReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        this.fragment.sendReport();
    }
}
