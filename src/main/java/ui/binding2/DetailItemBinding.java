package ui.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout item_comment (one comment row) under the names DetailViewHolder reads:
 * tvTitle is the agency (tv_opd), tvSubtitle the position (tv_job), tvNumber the name, tvCategory
 * the time (tv_date), tvStatus the cancel action (tv_delete), tvDate the comment text
 * (tv_description) and recyclerView its files (tv_attach).
 */
public final class DetailItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout container;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvCategory;
    @NonNull public final TextView tvStatus;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final TextView tvNumber;
    @NonNull public final TextView tvTitle;

    public DetailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull RecyclerView recyclerView, @NonNull TextView dateView, @NonNull TextView deleteView,
            @NonNull TextView descriptionView, @NonNull TextView jobView, @NonNull TextView nameView,
            @NonNull TextView opdView) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.tvCategory = dateView;
        this.tvStatus = deleteView;
        this.tvDate = descriptionView;
        this.tvSubtitle = jobView;
        this.tvNumber = nameView;
        this.tvTitle = opdView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
