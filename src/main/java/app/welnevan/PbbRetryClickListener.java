/*
 * Handles the retry button after the shared loading-indicator click handling. It leaves the screen
 * when the form was submitted or has an error, and otherwise resets the activity.
 */
package app.welnevan;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;

import ui.LoadingIndicator;

public final class PbbRetryClickListener implements View.OnClickListener {
    public final WelneVanFragment fragment;

    public PbbRetryClickListener(View view, WelneVanFragment welneVanFragment) {
        this.fragment = welneVanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WelneVanFragment welneVanFragment = this.fragment;
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Either flag alone is enough to navigate up; the activity is reset only when both are
        // false.
        if (welneVanFragment.isSubmitted() || welneVanFragment.getHasError()) {
            welneVanFragment.navigateUp();
        } else {
            welneVanFragment.resetActivity();
        }
    }
}
