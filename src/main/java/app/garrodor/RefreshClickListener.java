/*
 * Click handler on the request detail screen. It shows the click indicator when the view has a
 * context, then calls the fragment's back action.
 */
package app.garrodor;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.DetailMyRequestFragment;

import ui.LoadingIndicator;

public final class RefreshClickListener implements View.OnClickListener {

    public final DetailMyRequestFragment fragment;

    public RefreshClickListener(View v, DetailMyRequestFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }

        this.fragment.onBackAction();
    }
}
