package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of item_group, one filled sub-form of a group element: its answer and sent state. */
public final class ItemGroupBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llParent;
    public final TextView tvAnswer;
    public final TextView tvUnsent;
    public final View vwSentStatus;

    public ItemGroupBinding(LinearLayout rootView, LinearLayout llParent, TextView tvAnswer, TextView tvUnsent,
            View vwSentStatus) {
        this.rootView = rootView;
        this.llParent = llParent;
        this.tvAnswer = tvAnswer;
        this.tvUnsent = tvUnsent;
        this.vwSentStatus = vwSentStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
