/*
 * Row holder for a tax report item. It takes the binding's root as the item view and keeps the row
 * layout, period, detail and status texts, and the status icon for ReportAdapter to fill.
 */
package app.report;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.tax.ReportStatusBinding;

public final class ReportStatusViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout layout;
    public final TextView periodView;
    public final TextView detailView;
    public final TextView statusView;
    public final ImageView statusIcon;

    public ReportStatusViewHolder(ReportStatusBinding reportStatusBinding) {
        super(reportStatusBinding.root);
        this.layout = reportStatusBinding.layout;
        this.periodView = reportStatusBinding.periodView;
        this.detailView = reportStatusBinding.detailView;
        this.statusView = reportStatusBinding.statusView;
        this.statusIcon = reportStatusBinding.statusIcon;
    }
}
