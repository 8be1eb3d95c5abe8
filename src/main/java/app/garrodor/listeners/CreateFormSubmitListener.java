/*
 * Click handler that either resets the request form or leaves it, depending on two fragment flags.
 */
package app.garrodor.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import ui.LoadingIndicator;

public final class CreateFormSubmitListener implements View.OnClickListener {
    public final CreateMyRequestFragment fragment;

    public CreateFormSubmitListener(View view, CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        CreateMyRequestFragment createMyRequestFragment = this.fragment;
        // The reset happens only while the form is neither submitted nor marked to go back; if
        // either flag is true, the fragment navigates up instead.
        if (!createMyRequestFragment.getSubmitted() && !createMyRequestFragment.getShouldGoBack()) {
            createMyRequestFragment.resetActivity();
        } else {
            createMyRequestFragment.navigateUp();
        }
    }
}
