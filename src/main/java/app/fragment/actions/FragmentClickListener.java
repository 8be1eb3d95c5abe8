/*
 * On a click, passes the view to LoadingIndicator.handleClick when it has a context, then calls
 * onViewBound on the stored fragment.
 */
package app.fragment.actions;

import android.view.View;

import com.valdevel.component_base_feature.BaseAppFragment;
import com.valdevel.core.ValdevelApp;

import ui.LoadingIndicator;

public final class FragmentClickListener implements View.OnClickListener {
    public final BaseAppFragment fragment;

    public FragmentClickListener(View view, BaseAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Called on every click, with or without a context on the view.
        fragment.onViewBound();
    }
}
