/*
 * Lists tax reports in a RecyclerView. Each row shows the period as a full month name with year, a
 * detail line, and a status label. The label's text colour and its background and icon tints
 * depend on the report's status code. Strings and colours are resolved through the application.
 * Each bind attaches a ReportClickListener that passes the row's report to listener.
 */
package app.report;

import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.ReportStatusBinding;
import app.download.DateUtils;
import app.resource.ids.ColorIds;
import com.valdevel.feature_tax_object.R;
import app.resources5.StringResources;
import app.resources.ViewIds;
import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.SolmeDorReportDomainDao;

import ui.LoadingIndicator;

import java.util.List;

import talberel.TaxUrls;

import text.StringUtils;

public final class ReportAdapter extends RecyclerView.Adapter {
    /**
     * Read by ReportClickListener when a row is tapped.
     */
    public final SolmeDorReportListener listener;
    public final List reports;

    public ReportAdapter(SolmeDorReportListener solmeDorReportListener, List<SolmeDorReportDomainDao> list) {
        this.listener = solmeDorReportListener;
        this.reports = list;
    }

    @Override
    public final int getItemCount() {
        return this.reports.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ReportStatusViewHolder reportStatusViewHolder = (ReportStatusViewHolder) viewHolder;
        SolmeDorReportDomainDao solmeDorReportDomainDao = (SolmeDorReportDomainDao) this.reports.get(i);
        ValdevelApp.Companion.getClass();
        // Strings and colours come from the application, not the item view's context, so
        // ValdevelApp.application must be set before binding.
        Context context = ValdevelApp.getApplication();
        Application application = null;
        if (context == null) {
            context = null;
        }
        // Only used for months 10 and above; smaller months are rebuilt with a leading zero below.
        String periodText = LoadingIndicator.orEmpty(solmeDorReportDomainDao.getPeriode());
        // Months below 10 get a leading zero so that "MM yyyy" parses
        String formattedPeriod = DateUtils.convertDateFormat((solmeDorReportDomainDao.getPeriode() < 10 ? StringUtils.concat("0", solmeDorReportDomainDao.getPeriode()) : periodText) + " " + solmeDorReportDomainDao.getTahun(),
                "MM yyyy", "MMMM yyyy");
        reportStatusViewHolder.periodView.setText(formattedPeriod);
        // Defaults apply to any status that none of the branches below matches: purple colours,
        // the "unreport" label and the verification-process detail text.
        int textColorRes = ColorIds.purple_3;
        int tintColorRes = ColorIds.purple_5;
        String detailText = context.getString(StringResources.report_sptpd_verification_process);
        String statusText = context.getString(StringResources.unreport);
        // Status mapping: STATUS_NONE gives "not reported" in purple, 0 gives "process" in blue,
        // STATUS_ONE gives "verified" in green, STATUS_TWO or STATUS_THREE give "verified" with a
        // note in green, and STATUS_FOUR gives "rejected" in red.
        if (solmeDorReportDomainDao.getStatus() == TaxUrls.STATUS_NONE) {
            detailText = context.getString(StringResources.report_sptpd_verification_not_reported_sptpd);
            textColorRes = ColorIds.purple_3;
            tintColorRes = ColorIds.purple_5;
            statusText = context.getString(StringResources.unreport);
        } else if (solmeDorReportDomainDao.getStatus() == 0) {
            detailText = context.getString(StringResources.report_sptpd_verification_process);
            textColorRes = ColorIds.blue_3;
            tintColorRes = ColorIds.blue_6;
            statusText = context.getString(StringResources.process);
        } else if (solmeDorReportDomainDao.getStatus() == TaxUrls.STATUS_ONE) {
            detailText = context.getString(StringResources.report_sptpd_verification);
            textColorRes = ColorIds.green_2;
            tintColorRes = ColorIds.green_5;
            statusText = context.getString(StringResources.verified);
        } else if (solmeDorReportDomainDao.getStatus() != TaxUrls.STATUS_TWO && solmeDorReportDomainDao.getStatus() != TaxUrls.STATUS_THREE) {
            if (solmeDorReportDomainDao.getStatus() == TaxUrls.STATUS_FOUR) {
                detailText = context.getString(StringResources.report_sptpd_verification_send_back);
                textColorRes = ColorIds.red_1;
                tintColorRes = ColorIds.red_4;
                statusText = context.getString(StringResources.rejected);
            }
        } else {
            // STATUS_TWO and STATUS_THREE share the colours and label of STATUS_ONE and differ
            // only in the detail text.
            detailText = context.getString(StringResources.report_sptpd_verification_w_note);
            textColorRes = ColorIds.green_2;
            tintColorRes = ColorIds.green_5;
            statusText = context.getString(StringResources.verified);
        }
        reportStatusViewHolder.detailView.setText(detailText);
        // The text colour is resolved from the same resource choice as the tints, so all three
        // stay in one colour family per status.
        int color = androidx.core.content.ContextCompat.getColor(context, textColorRes);
        TextView textView2 = reportStatusViewHolder.statusView;
        textView2.setTextColor(color);
        textView2.setText(statusText);
        Application application2 = ValdevelApp.getApplication();
        // The status label's background and the status icon both take the same tint colour.
        textView2.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(application2 != null ? application2 : application, tintColorRes));
        ColorStateList colorStateList2 = androidx.core.content.ContextCompat.getColorStateList(context, tintColorRes);
        reportStatusViewHolder.statusIcon.setBackgroundTintList(colorStateList2);
        LinearLayout linearLayout = reportStatusViewHolder.layout;
        // A new listener per bind, so a recycled row always reports the report it currently shows.
        linearLayout.setOnClickListener(new ReportClickListener(linearLayout, this, solmeDorReportDomainDao));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int layoutId = R.layout.item_tax_report;
        View inflate = from.inflate(layoutId, viewGroup, false);
        // viewId tracks the id being looked up, so a failed lookup leaves the missing id in place
        // for the exception message.
        int viewId = ViewIds.iv_report_status;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            viewId = ViewIds.tv_report_detail;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
            if (textView != null) {
                viewId = ViewIds.tv_report_period;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                if (textView2 != null) {
                    viewId = ViewIds.tv_report_status;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId);
                    if (textView3 != null) {
                        viewId = ViewIds.v_line;
                        // v_line must exist in the layout, but it is only checked and not passed
                        // to the binding.
                        if (androidx.viewbinding.ViewBindings.findChildViewById(inflate, viewId) != null) {
                            // The root LinearLayout is passed twice, as the binding root and as
                            // the clickable row layout.
                            ReportStatusBinding reportStatusBinding = new ReportStatusBinding(linearLayout, imageView, linearLayout, textView, textView2, textView3);
                            return new ReportStatusViewHolder(reportStatusBinding);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        // Reached only when one of the five required views is absent; the message names the first
        // one that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
