/*
 * Re-enables a view when run. It first calls ViewEnabler.enableView, then, for TextView instances,
 * also sets enabled and clickable directly. A null view is skipped. Any exception is printed and
 * swallowed, so it does not propagate to whatever thread runs the task.
 */
package app.group;

import android.view.View;
import android.widget.TextView;

import app.ui.ViewEnabler;

public final class EnableViewTask implements Runnable {
    public final View view;

    public EnableViewTask(View view) {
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
