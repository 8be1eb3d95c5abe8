/*
 * On click, runs handleClick on the view and then asks the update-profile fragment to validate its
 * input and submit the update.
 */
package app.profile.handlers;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.profile.UpdateProfileFragment;

import ui.LoadingIndicator;

public final class UpdateProfileClickListener implements View.OnClickListener {
    public final UpdateProfileFragment fragment;

    public UpdateProfileClickListener(View view, UpdateProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        // Validation and submission run on every click, even when the view has no Context.
        fragment.validateAndUpdate();
    }
}
