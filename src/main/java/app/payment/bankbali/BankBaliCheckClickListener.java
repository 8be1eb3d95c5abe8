/*
 * Click handler that hands the clicked view and ValdevelApp.instance to LoadingIndicator when the
 * view has a context, then asks the invoice fragment to save its QRIS code as an image. Only the
 * fragment is kept; the constructor's view argument is dropped.
 */
package app.payment.bankbali;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankBali.BankBaliInvoiceFragment;

import ui.LoadingIndicator;

public final class BankBaliCheckClickListener implements View.OnClickListener {
    public final BankBaliInvoiceFragment fragment;

    @Override
    public final void onClick(View view) {
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        fragment.saveQrisAsImage();
    }

    public BankBaliCheckClickListener(View view, BankBaliInvoiceFragment bankBaliInvoiceFragment) {
        this.fragment = bankBaliInvoiceFragment;
    }
}
