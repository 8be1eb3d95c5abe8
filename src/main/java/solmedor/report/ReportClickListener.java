package solmedor.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import ui.LoadingIndicator;

public final class ReportClickListener implements View.OnClickListener {
    public final SolmeDorReportFragment fragment;

    public ReportClickListener(View view, SolmeDorReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        SolmeDorReportFragment fragment = this.fragment;
        // Coming from the garrodor, or after a failed rate load, this button navigates back.
        // Otherwise it resets the screen in place.
        if (!fragment.isFromGarrodor && !fragment.rateLoadFailed) {
            fragment.resetActivity();
        } else {
            fragment.navigateUp();
        }
    }
}
