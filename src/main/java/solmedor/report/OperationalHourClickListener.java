package solmedor.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import kotlin.Lazy;

import ui.LoadingIndicator;

public final class OperationalHourClickListener implements View.OnClickListener {
    public final SolmeDorReportFragment fragment;

    public OperationalHourClickListener(View view, SolmeDorReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        SolmeDorReportFragment fragment = this.fragment;
        // These flags are set before resetActivity and before the hours request, so both run with
        // the operational-hour check marked as in progress.
        fragment.isFromGarrodor = false;
        fragment.rateLoadFailed = false;
        fragment.checkingOperationalHour = true;
        fragment.resetActivity();
        Lazy operationalHourLazy = fragment.operationalHourLazy;
        ((OperationalHourViewModel) operationalHourLazy.getValue()).hoursLiveData.k(fragment, new SolmeDorReportStateHandler(fragment, 1));
        ((OperationalHourViewModel) operationalHourLazy.getValue()).loadHours(fragment.passedId);
    }
}
