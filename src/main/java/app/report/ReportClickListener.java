/*
 * Created by ReportAdapter on each bind, so it holds the report of the row as it was bound.
 * onClick first calls LoadingIndicator.handleClick when the view has a context, and then hands
 * over the report.
 */
package app.report;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao;

import ui.LoadingIndicator;

/**
 * Forwards a tap on a report row to the adapter's SolmeDorReportListener.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final ReportAdapter listener;
    public final SolmeDorReportDomainDao dao;

    public ReportClickListener(View view, ReportAdapter reportAdapter, SolmeDorReportDomainDao solmeDorReportDomainDao) {
        this.listener = reportAdapter;
        this.dao = solmeDorReportDomainDao;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Reads the listener held by the adapter at tap time, not when this object was created.
        this.listener.listener.onReportClick(this.dao);
    }
}
