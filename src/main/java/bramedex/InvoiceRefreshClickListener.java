package bramedex;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment;

import ui.LoadingIndicator;

/**
 * "Check status" on the Bank BJB QRIS screen: unless a load is already showing, it stops the
 * status poll and reloads the bill one second later.
 */
public final class InvoiceRefreshClickListener implements View.OnClickListener {
    public final BankBJBInvoiceFragment fragment;

    public InvoiceRefreshClickListener(View view, BankBJBInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        if (!fragment.isOverlayVisible()) {
            fragment.showOverlay();
            InvoiceCountdownTask pending = fragment.pollTask;
            if (pending != null) {
                fragment.mHandler.removeCallbacks(pending);
            }
            InvoiceCountdownTask reset = fragment.retryTask = new InvoiceCountdownTask(fragment, 1);
            fragment.mRetryHandler.postDelayed(reset, 1000L);
        }
    }
}
