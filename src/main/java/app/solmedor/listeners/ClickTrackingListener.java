/*
 * On each click where the view has a non-null context, passes the clicked view and
 * ValdevelApp.instance to LoadingIndicator.handleClick; the constructor keeps no state.
 */
package app.solmedor.listeners;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import ui.LoadingIndicator;

public final class ClickTrackingListener implements View.OnClickListener {

    public ClickTrackingListener(View view) {}

    @Override
    public void onClick(View v) {
        if (! (v.getContext() == null)) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
    }
}
