/*
 * Click handler that hands the clicked view and ValdevelApp.instance to LoadingIndicator when the
 * view has a context, then calls resetActivity on the Gmail registration fragment. Only the
 * fragment reference is held.
 */
package app.registration;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.registration.GmailRegistrationFragment;

import ui.LoadingIndicator;

public final class RegistrationGmailClickListener implements View.OnClickListener {
    public final GmailRegistrationFragment fragment;

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        fragment.resetActivity();
    }

    public RegistrationGmailClickListener(View view, GmailRegistrationFragment gmailRegistrationFragment) {
        this.fragment = gmailRegistrationFragment;
    }
}
