package qris;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bjb.BankBJBInvoiceFragment;

import ui.LoadingIndicator;

/**
 * Saves the shown QRIS code as an image.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final BankBJBInvoiceFragment fragment;

    public DownloadClickListener(View view, BankBJBInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        fragment.saveInvoiceImage();
    }
}
