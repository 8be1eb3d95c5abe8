/*
 * Click handler that hands the clicked view and ValdevelApp.instance to LoadingIndicator when the
 * view has a context, then calls resetActivity on the registration fragment. The constructor's
 * view argument is not stored.
 */
package app.registration;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.registration.RegistrationFragment;

import ui.LoadingIndicator;

public final class RegistrationNextClickListener implements View.OnClickListener {
    public final RegistrationFragment fragment;

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        fragment.resetActivity();
    }

    public RegistrationNextClickListener(View view, RegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }
}
