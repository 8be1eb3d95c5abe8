/*
 * On a click, passes the view to LoadingIndicator.handleClick when it has a context, then asks the
 * stored activity to collapse its bottom sheet; nothing else runs.
 */
package app.fragment.actions;

import android.view.View;

import com.valdevel.component_base_feature.BaseAppActivity;
import com.valdevel.core.ValdevelApp;

import ui.LoadingIndicator;

public final class ActivityDismissClickListener implements View.OnClickListener {
    public final BaseAppActivity activity;

    public ActivityDismissClickListener(View view, BaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Runs even when the view had no context.
        activity.collapseBottomSheet();
    }
}
