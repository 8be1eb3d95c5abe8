/*
 * Click handler for the registration screen: it passes the click to LoadingIndicator.handleClick
 * when the view has a context, then goes back if the fragment reports its form as submitted and
 * otherwise resets the activity.
 */
package efd.outlet.verification;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_efd.ui.outlet.OutletRegistrationFragment;

import ui.LoadingIndicator;

public final class OutletRegistrationClickListener implements View.OnClickListener {
    public final OutletRegistrationFragment fragment;

    public OutletRegistrationClickListener(View view, OutletRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        if (this.fragment.getSubmitted()) {
            this.fragment.handleBackPressed();
        } else {
            this.fragment.resetActivity();
        }
    }
}
