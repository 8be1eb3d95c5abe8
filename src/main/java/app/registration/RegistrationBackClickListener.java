/*
 * Click handler for the registration form that hands the clicked view and ValdevelApp.instance to
 * LoadingIndicator when the view has a context, then runs the fragment's validateForm. The view
 * passed to the constructor is not kept.
 */
package app.registration;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_user.ui.registration.RegistrationFragment;

import ui.LoadingIndicator;

public final class RegistrationBackClickListener implements View.OnClickListener {
    public final RegistrationFragment fragment;

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        fragment.validateForm();
    }

    public RegistrationBackClickListener(View view, RegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }
}
