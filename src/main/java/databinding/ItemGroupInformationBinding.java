package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** The views of item_group_information, one row of an information list: header, title, description. */
public final class ItemGroupInformationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llParent;
    public final TextView tvDescription;
    public final TextView tvHeader;
    public final TextView tvTitle;

    public ItemGroupInformationBinding(LinearLayout rootView, LinearLayout llParent, TextView tvDescription,
            TextView tvHeader, TextView tvTitle) {
        this.rootView = rootView;
        this.llParent = llParent;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
