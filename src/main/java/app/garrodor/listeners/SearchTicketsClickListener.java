/*
 * Click handler that records the "tickets/search" key in PreferenceStore and then goes back
 * through the fragment's handleBackPressed.
 */
package app.garrodor.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import ui.LoadingIndicator;

import app.config.PreferenceStore;

public final class SearchTicketsClickListener implements View.OnClickListener {
    public final CreateMyRequestFragment fragment;

    public SearchTicketsClickListener(View view, CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Recording comes before navigation, so it runs even if the back press leaves the
        // fragment.
        PreferenceStore.record("tickets/search");
        this.fragment.handleBackPressed();
    }
}
