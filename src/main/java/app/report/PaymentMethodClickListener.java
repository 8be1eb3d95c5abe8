/*
 * Handles a tap on a payment method row by choosing the fragment's next step from the option's id.
 * Each tap first resets the fragment's billType to PAYMENT_DEFAULT. The two billed ids store
 * themselves as billType and start fetchTaxPayment. Id 0 opens manual payment, and
 * PAYMENT_ALTERNATE runs validateAndNavigate. Any other id only leaves the reset in place.
 */
package app.report;

import android.content.Context;
import android.view.View;

import com.valdevel.core.ValdevelApp;
import com.valdevel.domain_tax_smartgov.data.PaymentMethodOptionDomainDao;
import com.valdevel.feature_tax_object.ui.payment.base.BasePaymentFragment;
import com.valdevel.feature_tax_object.ui.payment.paymentMethod.PaymentMethodFragment;

import ui.LoadingIndicator;

import talberel.StatusConstants;

public final class PaymentMethodClickListener implements View.OnClickListener {
    public final PaymentMethodAdapter adapter;
    public final PaymentMethodOptionDomainDao option;

    public PaymentMethodClickListener(View view, PaymentMethodAdapter paymentMethodAdapter, PaymentMethodOptionDomainDao paymentMethodOptionDomainDao) {
        this.adapter = paymentMethodAdapter;
        this.option = paymentMethodOptionDomainDao;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        if (context != null) {
            LoadingIndicator.handleClick(view, ValdevelApp.instance, view);
        }
        // Assumes the adapter's listener is a PaymentMethodFragment; any other type throws
        // ClassCastException here.
        BasePaymentFragment paymentMethodFragment = (PaymentMethodFragment) this.adapter.listener;
        paymentMethodFragment.getClass();
        // Reset before branching, so a billed choice from an earlier tap does not carry over into
        // the manual or alternate paths.
        paymentMethodFragment.billType = StatusConstants.PAYMENT_DEFAULT;
        PaymentMethodOptionDomainDao option = this.option;
        // The billed check is tested first; only if the id is neither billed value is it compared
        // with 0 and then with PAYMENT_ALTERNATE.
        if (option.getId() != StatusConstants.PAYMENT_BILLED && option.getId() != StatusConstants.PAYMENT_BILLED_ALT) {
            if (option.getId() == 0) {
                paymentMethodFragment.openManualPayment();
            } else if (option.getId() == StatusConstants.PAYMENT_ALTERNATE) {
                paymentMethodFragment.validateAndNavigate();
            }
        } else {
            // Only the billed ids are kept in billType, and the assignment happens before
            // fetchTaxPayment is called.
            paymentMethodFragment.billType = option.getId();
            paymentMethodFragment.fetchTaxPayment();
        }
    }
}
