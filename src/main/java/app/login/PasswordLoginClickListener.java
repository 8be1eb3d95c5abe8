/*
 * Handles the login button on the password screen. After LoadingIndicator gets the click (only
 * when the view has a context), it calls the fragment's validateInput, which does all the checks.
 */
package app.login;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.LoginWithPasswordFragment;

import ui.LoadingIndicator;

public final class PasswordLoginClickListener implements View.OnClickListener {
    public final LoginWithPasswordFragment fragment;

    public PasswordLoginClickListener(final View view, final LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        this.fragment.validateInput();
    }
}
