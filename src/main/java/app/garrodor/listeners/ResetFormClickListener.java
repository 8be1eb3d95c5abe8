/*
 * Click handler that restarts the request form from scratch: it clears the submitted and go-back
 * flags, marks the location as checked, resets the activity, then reloads the operational hours
 * for the category.
 */
package app.garrodor.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_common.ui.operational.OperationalHourViewModel;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import kotlin.Lazy;

import ui.LoadingIndicator;

public final class ResetFormClickListener implements View.OnClickListener {
    public final CreateMyRequestFragment fragment;

    public ResetFormClickListener(View view, CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        CreateMyRequestFragment createMyRequestFragment = this.fragment;
        createMyRequestFragment.setSubmitted(false);
        createMyRequestFragment.setShouldGoBack(false);
        createMyRequestFragment.setLocationChecked(true);
        createMyRequestFragment.resetActivity();
        // lazyOf wraps the already-built view model, so both getValue calls return the same
        // instance; the observer tagged 4 is attached before loadHours is called with the
        // fragment's category id.
        Lazy lazy = kotlin.LazyKt.lazyOf(createMyRequestFragment.getOperationalHourViewModel());
        ((OperationalHourViewModel) lazy.getValue()).hoursLiveData.observeOnce(createMyRequestFragment, new CreateMyRequestStateHandler(createMyRequestFragment, 4));
        ((OperationalHourViewModel) lazy.getValue()).loadHours(createMyRequestFragment.getCategoryId());
    }
}
