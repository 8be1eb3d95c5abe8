/*
 * Click handler for the information list fragment. After the click indicator, it navigates up when
 * the fragment reports that a refresh is needed and otherwise resets the activity, so exactly one
 * of the two runs per click.
 */
package app.garrodor;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.detail.ListInformationFragment;

import ui.LoadingIndicator;

public final class ToggleInfoClickListener implements View.OnClickListener {

    public final ListInformationFragment fragment;

    public ToggleInfoClickListener(View v, ListInformationFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        final ListInformationFragment fg = this.fragment;

        if (fg.getNeedsRefresh()) {
            fg.navigateUp();
        } else {
            fg.resetActivity();
        }
    }
}
