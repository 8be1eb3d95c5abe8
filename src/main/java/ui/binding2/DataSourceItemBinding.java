package ui.binding2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of item_sumber_data (one data-source record row; DataSourceAdapter looks them up):
 * the check icon (iv_data), the detail badge (iv_more), the record's answers (ll_form_builder)
 * and the select text (tv_select).
 */
public final class DataSourceItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivIcon;
    public final ImageView ivBadge;
    public final LinearLayout llInfo;
    public final LinearLayout llContainer;
    public final TextView tvTitle;

    public DataSourceItemBinding(LinearLayout rootView, ImageView ivIcon, ImageView ivBadge, LinearLayout llInfo, LinearLayout llContainer, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivBadge = ivBadge;
        this.llInfo = llInfo;
        this.llContainer = llContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
