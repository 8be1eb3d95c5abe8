/*
 * Re-enables a view after the debounce listener disabled it; a null view is skipped, and any
 * exception while enabling is printed rather than thrown.
 */
package efd.outlet.verification;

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
