/*
 * Opens the registration URL from the password login screen. The email from the binding's editText
 * is joined onto it with StringUtils.concat when that text matches the platform email pattern.
 */
package app.login;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.LoginWithPasswordFragment;

import text.StringUtils;
import ui.LoadingIndicator;

public final class PasswordRegisterClickListener implements View.OnClickListener {
    public final LoginWithPasswordFragment fragment;

    public PasswordRegisterClickListener(final View view, final LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final LoginWithPasswordFragment fragment = this.fragment;
        // Unlike the forgot-password handler, this copies the email before the view check, so
        // fragment.email is updated even when the fragment has no view, and getBinding is called
        // even then.
        fragment.email = fragment.getBinding().editText.getText().toString();
        if (fragment.getView() != null) {
            final String string = fragment.getString(app.resources.StringResources.feature_user_register);
            boolean validEmail;
            // An empty or non-matching entry gives validEmail false, and the bare register URL is
            // opened.
            if (!TextUtils.isEmpty(this.fragment.email) && Patterns.EMAIL_ADDRESS.matcher(this.fragment.email).matches()) {
                validEmail = true;
            }
            else {
                validEmail = false;
            }
            Uri parse;
            if (validEmail) {
                parse = Uri.parse(StringUtils.concat(string, this.fragment.email));
            }
            else {
                parse = Uri.parse(string);
            }
            this.fragment.navigateToUri(true, parse);
        }
    }
}
