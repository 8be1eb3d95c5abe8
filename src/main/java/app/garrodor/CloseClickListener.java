package app.garrodor;

import android.view.View;

import com.valdevel.component_base_feature.BaseAppActivity;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import ui.LoadingIndicator;

/** The failed file send's sheet action turned into "close": only closes the sheet. */
public final class CloseClickListener implements View.OnClickListener {
    public final DetailMyRequestFragment fragment;

    public CloseClickListener(View v, DetailMyRequestFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        if (fragment.getActivity() instanceof BaseAppActivity) {
            ((BaseAppActivity) fragment.getActivity()).collapseBottomSheet();
        }
    }
}
