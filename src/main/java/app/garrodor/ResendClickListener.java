package app.garrodor;

import android.view.View;

import com.valdevel.component_base_feature.BaseAppActivity;
import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import ui.LoadingIndicator;

/** The failed file send's "resend file" link: closes the sheet and sends the request's form and files again. */
public final class ResendClickListener implements View.OnClickListener {
    public final DetailMyRequestFragment fragment;

    public ResendClickListener(View v, DetailMyRequestFragment f) {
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
        DetailMyRequestFragment.submitFormResult(fragment);
    }
}
