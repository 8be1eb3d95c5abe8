/*
 * Opens the system account chooser, limited to Google accounts, when the login button is clicked.
 * The click first goes to LoadingIndicator when the view has a context. The chooser is started
 * from the fragment, so its result comes back there under getRequestCode.
 */
package app.login;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.login.BaseLoginFragment;
import com.google.android.gms.common.AccountPicker;

import java.util.Arrays;

import ui.LoadingIndicator;

public final class ChooseAccountClickListener implements View.OnClickListener {
    public final BaseLoginFragment fragment;

    /**
     * The view argument is not kept; only the fragment is stored and read on each click.
     */
    public ChooseAccountClickListener(final View view, final BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final BaseLoginFragment fragment = this.fragment;
        // Let the user pick one of the Google accounts on the device.
        fragment.startActivityForResult(AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
                .setAllowableAccountsTypes(Arrays.asList(new String[]{"com.google"})).build()), fragment.getRequestCode());
    }
}
