/*
 * Retry handler with the same effect as CreateAgainClickListener: click feedback when the view has
 * a context, then the submitted flag is cleared, the activity is reset and retryCreateTicket is
 * called.
 */
package app.garrodor.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import ui.LoadingIndicator;

public final class RetryClickListener implements View.OnClickListener {
    public final CreateMyRequestFragment fragment;

    public RetryClickListener(View view, CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        CreateMyRequestFragment createMyRequestFragment = this.fragment;
        // The flag is cleared before the reset and retry, so both run on an unsubmitted form.
        createMyRequestFragment.setSubmitted(false);
        createMyRequestFragment.resetActivity();
        CreateMyRequestFragment.retryCreateTicket(createMyRequestFragment);
    }
}
