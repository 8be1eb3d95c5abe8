/*
 * Does the same as the base account-chooser handler, for the password login fragment. The click
 * goes to LoadingIndicator, then a Google-accounts-only system chooser starts from the fragment,
 * and its result returns under getRequestCode.
 */
package app.login;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.LoginWithPasswordFragment;
import com.google.android.gms.common.AccountPicker;

import java.util.Arrays;

import ui.LoadingIndicator;

public final class PasswordChooseAccountClickListener implements View.OnClickListener {
    public final LoginWithPasswordFragment fragment;

    /**
     * Only the fragment is stored; the view parameter is ignored.
     */
    public PasswordChooseAccountClickListener(final View view, final LoginWithPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final LoginWithPasswordFragment fragment = this.fragment;
        // Let the user pick one of the Google accounts on the device.
        fragment.startActivityForResult(AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
                .setAllowableAccountsTypes(Arrays.asList(new String[]{"com.google"})).build()), fragment.getRequestCode());
    }
}
