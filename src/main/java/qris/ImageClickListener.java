package qris;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment;

import ui.LoadingIndicator;

/**
 * The toolbar button: leaves the screen when a failed load asked for it (needsReload).
 */
public final class ImageClickListener implements View.OnClickListener {
    public final BankBJBInvoiceFragment fragment;

    public ImageClickListener(View view, BankBJBInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        if (fragment.needsReload) {
            fragment.navigateUp();
        }
    }
}
