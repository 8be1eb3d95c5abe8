/*
 * Posted by ClickDebounceListener to undo its disabling after the delay. It re-enables the view
 * through ViewEnabler and, for a TextView, its enabled and clickable flags; a null view is skipped
 * and exceptions are only printed.
 */
package solmedor.report;

import android.view.View;
import android.widget.TextView;

import app.ui.ViewEnabler;

public final class ViewReenableRunnable implements Runnable {
    public final View view;

    public ViewReenableRunnable(View view) {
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
