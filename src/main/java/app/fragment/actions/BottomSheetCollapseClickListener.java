/*
 * On a click, passes the view to LoadingIndicator.handleClick when it has a context, then sets the
 * stored activity's bottom sheet behavior to STATE_COLLAPSED.
 */
package app.fragment.actions;

import android.view.View;

import com.valdevel.component_base_feature.BaseAppActivity;
import com.valdevel.core.ValdevelApp;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.LoadingIndicator;

public final class BottomSheetCollapseClickListener implements View.OnClickListener {
    public final BaseAppActivity activity;

    public BottomSheetCollapseClickListener(View view, BaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The behavior is read from the activity at click time, so one assigned after this
        // listener was built is the one used.
        BottomSheetBehavior behavior = activity.bottomSheetBehavior;
        if (behavior == null) {
            behavior = null;
        }
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
