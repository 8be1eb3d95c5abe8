/*
 * Opens the URL held in the gmail-register string resource through the fragment's navigateToUri,
 * after the click has gone to LoadingIndicator.
 */
package app.login;

import android.net.Uri;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.BaseLoginFragment;

import ui.LoadingIndicator;

public final class GmailRegisterClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    public GmailRegisterClickListener(final View view, final BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final BaseLoginFragment fragment = this.fragment;
        // If the fragment has no view, the click only reaches LoadingIndicator and nothing opens.
        if (fragment.getView() != null) {
            final Uri u = Uri.parse(fragment.getString(app.resources.StringResources.feature_user_gmail_register));
            fragment.navigateToUri(true, u);
        }
    }
}
