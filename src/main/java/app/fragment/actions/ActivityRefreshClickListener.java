/*
 * On a click, passes the view to LoadingIndicator.handleClick when it has a context, then calls
 * hideVoidView on the stored activity.
 */
package app.fragment.actions;

import android.view.View;

import com.valdevel.component_base_feature.BaseAppActivity;
import com.valdevel.core.ValdevelApp;

import ui.LoadingIndicator;

public final class ActivityRefreshClickListener implements View.OnClickListener {
    public final BaseAppActivity activity;

    public ActivityRefreshClickListener(View view, BaseAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Runs whether or not the view had a context.
        activity.hideVoidView();
    }
}
