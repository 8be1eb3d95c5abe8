/*
 * Handles the second button on the add-MBLB calculation screen. After the click feedback, it
 * leaves the screen when the fragment's isSubmitted flag is set, and otherwise resets the
 * fragment's activity.
 */
package app.tornetra.report;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.mblbReport.AddMblbCalculationFragment;

import ui.LoadingIndicator;

public final class AddMblbToggleClickListener implements View.OnClickListener {
    public final AddMblbCalculationFragment fragment;

    public AddMblbToggleClickListener(View view, AddMblbCalculationFragment addMblbCalculationFragment) {
        this.fragment = addMblbCalculationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        final AddMblbCalculationFragment addMblbCalculationFragment = this.fragment;
        // The submit listener sets isSubmitted to false when validation fails, so a tap after a
        // failed submit goes to resetActivity.
        if (addMblbCalculationFragment.isSubmitted) {
            addMblbCalculationFragment.navigateUp();
        } else {
            addMblbCalculationFragment.resetActivity();
        }
    }
}
