/*
 * Passes the click to LoadingIndicator. When the password login fragment has a view, it opens the
 * gmail-register string resource as a URI through navigateToUri.
 */
package app.login;

import android.net.Uri;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.LoginWithPasswordFragment;

import ui.LoadingIndicator;

public final class PasswordGmailRegisterClickListener implements View.OnClickListener {
    public final LoginWithPasswordFragment fragment;

    public PasswordGmailRegisterClickListener(final View view, final LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final LoginWithPasswordFragment fragment = this.fragment;
        if (fragment.getView() != null) {
            // The resource text is parsed as it is, with no email or other data appended.
            final Uri u = Uri.parse(fragment.getString(app.resources.StringResources.feature_user_gmail_register));
            fragment.navigateToUri(true, u);
        }
    }
}
