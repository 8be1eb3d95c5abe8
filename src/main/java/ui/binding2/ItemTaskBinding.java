package ui.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout item_task (a ticket row), made by TicketAdapter.onCreateViewHolder. */
public final class ItemTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvNewComment;
    @NonNull
    public final TextView tvServiceType;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTaskNumber;

    public ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView tvDescription, @NonNull TextView tvNewComment,
            @NonNull TextView tvServiceType, @NonNull TextView tvStatus, @NonNull TextView tvTaskNumber) {
        this.rootView = rootView;
        this.container = container;
        this.tvDescription = tvDescription;
        this.tvNewComment = tvNewComment;
        this.tvServiceType = tvServiceType;
        this.tvStatus = tvStatus;
        this.tvTaskNumber = tvTaskNumber;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
