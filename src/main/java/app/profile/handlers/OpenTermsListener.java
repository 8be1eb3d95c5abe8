/*
 * On click, sends the profile fragment to the terms-and-conditions destination, a Uri parsed from
 * a string resource.
 */
package app.profile.handlers;

import android.net.Uri;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.profile.ProfileFragment;

import ui.LoadingIndicator;

public final class OpenTermsListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public OpenTermsListener(View view, ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }

        // Navigation happens only while the fragment still has a view, so clicks arriving after
        // its view is gone only reach handleClick.
        if (this.fragment.getView() != null) {
            this.fragment.navigateToUri(true, Uri.parse(this.fragment.getString((app.resources.StringResources.feature_tax_utils_term_and_condition))));
        }
    }
}
