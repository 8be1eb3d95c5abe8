/*
 * Reverses the disabling done by VerifyReportTermsClickListener: run calls ViewEnabler.enableView
 * and, for a TextView, sets enabled and clickable back to true. A null view is skipped, and an
 * Exception from these calls is printed instead of propagating to the Handler that runs it.
 */
package app.verification;

import android.view.View;
import android.widget.TextView;

import app.ui.ViewEnabler;

public final class ViewEnableRunnable implements Runnable {
    public final View view;

    public ViewEnableRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        if (view != null) {
            try {
                ViewEnabler.enableView(view);
                boolean isTextView = view instanceof TextView;
                if (isTextView) {
                    view.setEnabled(true);
                    view.setClickable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
