/*
 * Runs the shared loading-indicator click handling when the view has a context, then asks the
 * fragment to validate and submit its form.
 */
package app.welnevan;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;

import ui.LoadingIndicator;

public final class PbbNextClickListener implements View.OnClickListener {
    public final WelneVanFragment fragment;

    public PbbNextClickListener(View view, WelneVanFragment welneVanFragment) {
        this.fragment = welneVanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WelneVanFragment welneVanFragment = this.fragment;
        // Without a context the indicator step is skipped, but submission still proceeds.
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        welneVanFragment.validateAndSubmit();
    }
}
