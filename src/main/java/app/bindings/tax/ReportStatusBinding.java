package app.bindings.tax;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

// Views of one monthly report row (item_tax_report): period, status label and icon, detail. ReportAdapter binds it.
public final class ReportStatusBinding implements androidx.viewbinding.ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView statusIcon;
    @NonNull public final LinearLayout layout;
    @NonNull public final TextView detailView;
    @NonNull public final TextView periodView;
    @NonNull public final TextView statusView;

    public ReportStatusBinding(@NonNull LinearLayout root, @NonNull ImageView statusIcon, @NonNull LinearLayout layout,
            @NonNull TextView detailView, @NonNull TextView periodView, @NonNull TextView statusView) {
        this.root = root;
        this.statusIcon = statusIcon;
        this.layout = layout;
        this.detailView = detailView;
        this.periodView = periodView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
