/*
 * Submit handler that locks the tapped view, submits the request, and schedules EnableViewRunnable
 * on the main thread to unlock the view 1400 ms later.
 */
package app.garrodor.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_garrodor.ui.create.form.CreateMyRequestFragment;

import ui.LoadingIndicator;

import app.ui.ViewEnabler;

public final class DisableViewClickListener implements View.OnClickListener {
    public final CreateMyRequestFragment fragment;

    public DisableViewClickListener(View view, CreateMyRequestFragment createMyRequestFragment) {
        this.fragment = createMyRequestFragment;
    }

    @Override
    public final void onClick(View view) {
        // ViewEnabler handles every view; TextView instances also have enabled and clickable
        // cleared directly.
        ViewEnabler.disableView(view);
        if (view instanceof TextView) {
            view.setEnabled(false);
            view.setClickable(false);
        }
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The view is disabled before submitRequest runs, and re-enabling is scheduled only after
        // submitRequest returns.
        this.fragment.submitRequest();
        try {
            // the view is enabled again after a short delay
            new Handler(Looper.getMainLooper()).postDelayed(new EnableViewRunnable(view), 1400L);
        } catch (Exception e) {
            // If posting fails, the error is printed and no re-enabling is scheduled.
            e.printStackTrace();
        }
    }
}
