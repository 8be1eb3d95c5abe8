package tormeria;

import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.feature_tax_object.ui.payment.qris.bankSulselbar.BankSulselbarInvoiceFragment;

import ui.LoadingIndicator;

public final class ActionClickListener implements View.OnClickListener {
    public final BankSulselbarInvoiceFragment fragment;
    public ActionClickListener(View view, BankSulselbarInvoiceFragment bankSulselbarInvoiceFragment) {
        this.fragment = bankSulselbarInvoiceFragment;
    }
    @Override
    public void onClick(View view) {
        // handleClick runs only when the view has a context.
        if (view.getContext() != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // The image is saved on every click, whether or not handleClick ran.
        this.fragment.saveInvoiceImage();
    }
}
