/*
 * Opens the forgot-password page for the base login fragment. The email field's text is copied
 * into fragment.email, and it is appended to the configured URL only when it matches the platform
 * email pattern.
 */
package app.login;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.BaseLoginFragment;

import ui.LoadingIndicator;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    public ForgotPasswordClickListener(final View view, final BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final BaseLoginFragment fragment = this.fragment;
        // Without a fragment view, nothing is read, stored or opened.
        if (fragment.getView() != null) {
            final EditText editText = fragment.emailField;
            fragment.email = editText.getText().toString();
            String u = this.fragment.getString(app.resources.StringResources.feature_user_forgot_password);
            try {
                // An empty or malformed entry leaves the base URL unchanged, so the page opens
                // with no address added, though the typed text is still saved on the fragment.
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
