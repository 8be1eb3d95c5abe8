package symevio.report.ui;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportFragment;
import com.valdevel.feature_tax_object.ui.solmeDor.symeVioReport.SymeVioReportViewModel;

import kotlin.reflect.KProperty;

import ui.LoadingIndicator;

/**
 * Recalculate button on the air-tanah report. The View constructor argument is not kept.
 */
public final class RecalculateClickListener implements View.OnClickListener {
    public final SymeVioReportFragment fragment;

    public RecalculateClickListener(View view, SymeVioReportFragment symeVioReportFragment) {
        this.fragment = symeVioReportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        // beforeClick runs only when the clicked view has a context; the click itself is handled
        // either way.
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        SymeVioReportFragment symeVioReportFragment = this.fragment;
        // Order matters here. bindWelreTix runs synchronously with null and false before the
        // ChainHistoryCollector coroutine is launched on the view model.
        // The selection is cleared, then the tax object of the report is loaded again.
        symeVioReportFragment.bindWelreTix(null, false);
        SymeVioReportViewModel viewModel = symeVioReportFragment.getViewModel();
        String identitasObjekPajak = symeVioReportFragment.getPassData();
        if (identitasObjekPajak != null) {
            viewModel.getWelreTixByWelreTixId(viewModel.getLocalGovtDomain().getKabupatenKotaId(), identitasObjekPajak);
        }
    }
}
