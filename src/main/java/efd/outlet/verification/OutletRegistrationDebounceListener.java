/*
 * Submit handler for the registration screen that blocks repeated taps: it disables the view,
 * passes the click to LoadingIndicator, calls submitRequest on the fragment, then posts an
 * EnableViewRunnable on the main looper to enable the view 1400 ms later.
 */
package efd.outlet.verification;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_efd.ui.outlet.OutletRegistrationFragment;

import ui.LoadingIndicator;

import app.ui.ViewEnabler;

public final class OutletRegistrationDebounceListener implements View.OnClickListener {
    public final OutletRegistrationFragment fragment;

    public OutletRegistrationDebounceListener(View view, OutletRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewEnabler.disableView(view);
        // A TextView or subclass such as Button also gets enabled and clickable set to false
        // directly, the same two flags EnableViewRunnable sets back to true.
        if (view instanceof TextView) {
            view.setEnabled(false);
            view.setClickable(false);
        }
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        this.fragment.submitRequest();
        // submitRequest runs before the re-enable is scheduled, so the 1400 ms window starts after
        // it returns; if posting fails the view stays disabled.
        try {
            // Re-enable the view after a short delay to block repeated taps
            new Handler(Looper.getMainLooper()).postDelayed(new EnableViewRunnable(view), 1400L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
