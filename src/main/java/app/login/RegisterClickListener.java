/*
 * Opens the registration URL from the base login screen. The fragment's stored email is joined on
 * with StringUtils.concat when it matches the platform email pattern.
 */
package app.login;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.BaseLoginFragment;

import text.StringUtils;
import ui.LoadingIndicator;

public final class RegisterClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    public RegisterClickListener(final View view, final BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final BaseLoginFragment fragment = this.fragment;
        if (fragment.getView() != null) {
            final String string = fragment.getString(app.resources.StringResources.feature_user_register);
            boolean validEmail;
            // No field is read here; the email is whatever fragment.email last held, such as the
            // value stored by the forgot-password handler. It may be null, which TextUtils.isEmpty
            // treats as empty.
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
