/*
 * Handles the forgot-password click on the password login screen. It reads the email from the
 * binding's editText and stores it on the fragment. It then opens the forgot-password URL, with
 * the email appended when it matches the platform email pattern.
 */
package app.login;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.LoginWithPasswordFragment;

import ui.LoadingIndicator;

public final class PasswordForgotClickListener implements View.OnClickListener {
    public final LoginWithPasswordFragment fragment;

    public PasswordForgotClickListener(final View view, final LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final LoginWithPasswordFragment fragment = this.fragment;
        if (fragment.getView() != null) {
            // The text is read only while the fragment has a view, so a fragment without one keeps
            // its previous email.
            fragment.email = fragment.getBinding().editText.getText().toString();
            String u = this.fragment.getString(app.resources.StringResources.feature_user_forgot_password);
            try {
                // Otherwise the bare base URL is parsed and opened.
                if (!TextUtils.isEmpty(this.fragment.email) && Patterns.EMAIL_ADDRESS.matcher(this.fragment.email).matches()) {
                    u = u + this.fragment.email;
                }
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
            this.fragment.navigateToUri(true, Uri.parse(u));
        }
    }
}
