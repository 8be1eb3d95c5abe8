/*
 * On a click, passes the view to LoadingIndicator.handleClick when it has a context, asks the
 * stored activity to collapse its bottom sheet, then runs the stored callback, in that order.
 */
package app.fragment.actions;

import android.view.View;

import com.valdevel.component_base_feature.BaseAppActivity;
import com.valdevel.core.ValdevelApp;

import kotlin.jvm.functions.Function0;

import ui.LoadingIndicator;

public final class ActivityCallbackClickListener implements View.OnClickListener {
    public final BaseAppActivity activity;
    public final Function0 callback;

    public ActivityCallbackClickListener(View view, BaseAppActivity activity, Function0 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Called before the callback, so the callback runs after the collapse request has been
        // made.
        activity.collapseBottomSheet();
        callback.invoke();
    }
}
