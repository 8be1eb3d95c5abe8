/*
 * Handles the login button: it passes the click to LoadingIndicator when the view has a context,
 * then calls the fragment's validateInput and leaves every check to that method.
 */
package app.login;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.BaseLoginFragment;

import ui.LoadingIndicator;

public final class LoginClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    public LoginClickListener(final View view, final BaseLoginFragment fragment) {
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
