/*
 * Runnable that undoes the lock set by DisableViewClickListener: ViewEnabler re-enables the view,
 * and TextView instances also become enabled and clickable again.
 */
package app.garrodor.listeners;

import android.view.View;
import android.widget.TextView;

import app.ui.ViewEnabler;

public final class EnableViewRunnable implements Runnable {
    public final View view;

    public EnableViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // A null view is skipped; exceptions are printed so they do not escape the Handler
        // callback.
        if (view != null) {
            try {
                ViewEnabler.enableView(view);
                if (view instanceof TextView) {
                    view.setEnabled(true);
                    view.setClickable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
