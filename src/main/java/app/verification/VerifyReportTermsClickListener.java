/*
 * Submit handler for the report verification screen that requires the terms checkbox to be ticked.
 * The tapped view is disabled, the click goes to LoadingIndicator.handleClick, and then either a
 * not-yet-agreed message is shown or submit runs. A ViewEnableRunnable posted to the main looper
 * turns the view back on about 1.4 seconds later.
 */
package app.verification;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ui.LoadingIndicator;
import app.resources5.StringResources;
import app.ui.ViewEnabler;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.solmeDor.solmeDorReport.verification.VerificationSolmeDorReportFragment;

public final class VerifyReportTermsClickListener implements View.OnClickListener {
    public final VerificationSolmeDorReportFragment fragment;

    public VerifyReportTermsClickListener(View view, VerificationSolmeDorReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewEnabler.disableView(view);
        // For a TextView, enabled and clickable are also cleared directly, in addition to
        // ViewEnabler.disableView.
        boolean isTextView = view instanceof TextView;
        if (isTextView) {
            view.setEnabled(false);
            view.setClickable(false);
        }

        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }


        // The checkbox state is read at click time. When it is unchecked, nothing is submitted and
        // the message text comes from the not_yet_agree_term_service string.
        if (!this.fragment.getBinding().termServiceText.isChecked()) {
            this.fragment.showMessage(this.fragment.getString(StringResources.not_yet_agree_term_service));
        } else {
            this.fragment.submit();
        }

        // Runs after both branches, so the view also comes back after the unchecked message. The
        // delay is in milliseconds.
        try {
            // Re-enable the view after a short delay to prevent repeated taps
            new Handler(Looper.getMainLooper()).postDelayed(new ViewEnableRunnable(view), 1400);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
