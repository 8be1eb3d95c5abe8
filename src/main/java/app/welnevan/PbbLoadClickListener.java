/*
 * Restarts the welneVan flow on click after the shared loading-indicator handling. It clears the
 * submitted and completed flags, marks hours as being checked and resets the activity. It then
 * observes the operational hour view model with state handler 5 and asks it to load hours for the
 * fragment's service id.
 */
package app.welnevan;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel;
import com.valdevel.feature_tax_object.ui.pbb.welneVan.WelneVanFragment;

import kotlin.Lazy;

import ui.LoadingIndicator;

public final class PbbLoadClickListener implements View.OnClickListener {
    public final WelneVanFragment fragment;

    public PbbLoadClickListener(View view, WelneVanFragment welneVanFragment) {
        this.fragment = welneVanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WelneVanFragment welneVanFragment = this.fragment;
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        welneVanFragment.setSubmitted(false);
        welneVanFragment.isCompleted = false;
        welneVanFragment.isCheckingHours = true;
        welneVanFragment.resetActivity();
        // The view model is created on the first getValue and reused, so the observer is
        // registered before loadHours starts on the same instance.
        Lazy lazy = welneVanFragment.operationalHourLazy;
        ((OperationalHourViewModel) lazy.getValue()).hoursLiveData.observe(welneVanFragment, new WelneVanStateHandler(welneVanFragment, 5));
        ((OperationalHourViewModel) lazy.getValue()).loadHours(welneVanFragment.getServiceId());
    }
}
