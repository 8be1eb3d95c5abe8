/*
 * Submit-button handler that guards against double taps. It disables the tapped view, runs the
 * click feedback through LoadingIndicator.handleClick, calls fragment.submit, and posts a
 * ViewReenableRunnable to the main looper that turns the view back on 1400 ms later.
 */
package solmedor.report;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.SolmeDorReportFragment;

import ui.LoadingIndicator;
import app.ui.ViewEnabler;

public final class ClickDebounceListener implements View.OnClickListener {
    public final SolmeDorReportFragment fragment;

    public ClickDebounceListener(View view, SolmeDorReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ViewEnabler.disableView(v);
        if (v instanceof TextView) {
            // TextViews are also switched off through setEnabled and setClickable, and
            // ViewReenableRunnable restores both flags.
            v.setEnabled(false);
            v.setClickable(false);
        }
        if (v.getContext() != null) {
            LoadingIndicator.handleClick(v, ValdevelApp.instance, v);
        }
        fragment.submit();
        try {
            // re-enable the view after a short delay to block double clicks
            new Handler(Looper.getMainLooper()).postDelayed(new ViewReenableRunnable(v), 1400L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
