/*
 * Handles a tap on an activity card: when the tapped view has a context, the view and the app
 * instance go to LoadingIndicator.handleClick. The view and item given to the constructor are not
 * stored.
 */
package app.adapter;

import android.view.View;

import ui.LoadingIndicator;

import com.valdevel.core.ValdevelApp;

public final class ActivityClickListener implements View.OnClickListener {
    public final ActivityAdapter adapter;

    public ActivityClickListener(View view, ActivityAdapter adapter, String item) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        adapter.owner.getClass();
    }
}
