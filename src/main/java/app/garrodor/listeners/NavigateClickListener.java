/*
 * Back button handler: after click feedback for views that have a context, it delegates to the
 * fragment's handleBackPressed.
 */
package app.garrodor.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import ui.LoadingIndicator;

public final class NavigateClickListener implements View.OnClickListener {
    public final CreateMyRequestFragment fragment;

    public NavigateClickListener(View view, CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Unlike the retry handlers, no fragment flags change before going back.
        this.fragment.handleBackPressed();
    }
}
