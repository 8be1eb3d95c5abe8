/*
 * Click handler that restarts ticket creation on its fragment: after click feedback, it clears the
 * submitted flag, resets the activity and calls the static retryCreateTicket. The constructor's
 * view argument is not kept.
 */
package app.garrodor.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import ui.LoadingIndicator;

public final class CreateAgainClickListener implements View.OnClickListener {
    public final CreateMyRequestFragment fragment;

    public CreateAgainClickListener(View view, CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        // Feedback runs only for views that have a context; the retry steps below run either way.
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        CreateMyRequestFragment createMyRequestFragment = this.fragment;
        createMyRequestFragment.setSubmitted(false);
        createMyRequestFragment.resetActivity();
        CreateMyRequestFragment.retryCreateTicket(createMyRequestFragment);
    }
}
