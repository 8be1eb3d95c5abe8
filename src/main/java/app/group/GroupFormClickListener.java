/*
 * Handles a click for a GroupFormFragment. When the clicked view has a context, it hands the click
 * to LoadingIndicator.handleClick along with the app instance. It then always calls navigateUp on
 * the fragment, even when there is no context.
 */
package app.group;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.group.GroupFormFragment;

import ui.LoadingIndicator;

public final class GroupFormClickListener implements View.OnClickListener {
    public final GroupFormFragment fragment;

    public GroupFormClickListener(View view, GroupFormFragment groupFormFragment) {
        this.fragment = groupFormFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        this.fragment.navigateUp();
    }
}
